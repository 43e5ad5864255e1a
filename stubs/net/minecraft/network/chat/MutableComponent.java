// Stand-in for Minecraft's MutableComponent: a translatable text, equal to another of the same key.
package net.minecraft.network.chat;

import net.minecraft.client.resources.language.I18n;

public record MutableComponent(String key) implements Component {

	@Override
	public String getString() {
		return I18n.get(key);
	}
}
