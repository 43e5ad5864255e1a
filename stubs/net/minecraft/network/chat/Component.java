// Stand-in for Minecraft's chat Component: a translation key read through the loaded language.
package net.minecraft.network.chat;

public interface Component {

	String getString();

	static MutableComponent translatable(String key) {
		return new MutableComponent(key);
	}
}
