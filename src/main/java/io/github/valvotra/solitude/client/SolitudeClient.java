/*
 * Client-side entry point, loaded only on the client distribution. It fills a static map from
 * built-in translation keys to keys under the solitude namespace, most of them renaming
 * multiplayer wording to external servers.
 */
package io.github.valvotra.solitude.client;

import java.util.HashMap;
import java.util.Map;

import io.github.valvotra.solitude.Solitude;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;

@Mod(value = Solitude.MOD_ID, dist = Dist.CLIENT)
public class SolitudeClient {

	public static final Map<String, String> TRANSLATION_REPLACEMENTS = new HashMap<>();

	public SolitudeClient() {
		// Map.of takes at most ten key-value pairs, and this call already uses ten, so one more
		// entry needs Map.ofEntries or a separate put.
		TRANSLATION_REPLACEMENTS.putAll(Map.of(
				"menu.multiplayer", "solitude.external_servers",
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
