/*
 * Builds the client-side map from vanilla translation keys to the mod's own keys, mostly renaming
 * multiplayer texts to external-server wording. ComponentMixin looks up keys in this map, so no
 * text changes until onInitializeClient has filled it.
 */
package io.github.valvotra.client;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;

public class SolitudeClient implements ClientModInitializer {

	public static final Map<String, String> TRANSLATION_REPLACEMENTS = new HashMap<>();

	@Override
	public void onInitializeClient() {
		// Map.of takes at most ten key-value pairs, and this list already has ten, so adding
		// another needs Map.ofEntries. Map.of also throws on a duplicate key.
		TRANSLATION_REPLACEMENTS.putAll(
				Map.of("menu.multiplayer", "solitude.external_servers",
						"key.category.minecraft.multiplayer", "solitude.key.category.minecraft.external_servers",
						"key.categories.multiplayer", "solitude.key.categories.external_servers",
						"dataPack.locator_bar.description", "solitude.dataPack.locator_bar.description",
						"disconnect.loginFailedInfo.insufficientPrivileges", "solitude.disconnect.loginFailedInfo.insufficientPrivileges",
						"gui.banned.name.title", "solitude.gui.banned.name.title",
						"multiplayer.socialInteractions.not_available", "solitude.external_servers.socialInteractions.not_available",
						"multiplayer.title", "solitude.external_servers.title",
						"options.multiplayer.title", "solitude.options.external_servers.title",
						"title.multiplayer.disabled", "solitude.title.external_servers.disabled"
				));
	}
}
