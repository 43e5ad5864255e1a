// Stand-in for Minecraft's I18n and the loaded language: key to text, filled from the mods' lang files by the loader stand-in.
package net.minecraft.client.resources.language;

import java.util.HashMap;
import java.util.Map;

public class I18n {

	public static final Map<String, String> LANGUAGE = new HashMap<>();

	/** The text of a key, or the key itself when the language has none. */
	public static String get(String key) {
		return LANGUAGE.getOrDefault(key, key);
	}
}
