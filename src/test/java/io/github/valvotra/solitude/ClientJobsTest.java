/*
 * Checks what the mod changes on the client: translated menu keys, the title screen's buttons and
 * Realms notifications, the window title, the crystal beam texture offset, and a packet listener
 * that keeps only the local player and drops chat and waypoints. The mod is loaded once for the
 * whole class, before any test runs. Every test then builds its own objects, so no state passes
 * from one test to the next.
 */
package io.github.valvotra.solitude;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EnderDragonRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.game.ClientboundDeleteChatPacket;
import net.minecraft.network.protocol.game.ClientboundDisguisedChatPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerChatPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerCombatKillPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoRemovePacket;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoUpdatePacket;
import net.minecraft.network.protocol.game.ClientboundTrackedWaypointPacket;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

class ClientJobsTest {

	@BeforeAll
	static void loadMod() {
		// The expectations below describe the game classes as the loaded mod leaves them, so this
		// must run before the first test.
		ModLoader.load(Dist.CLIENT);
	}

	@Test
	void listedKeysAreReplacedAndOthersPassUnchanged() {
		assertEquals(List.of("solitude.external_servers", "solitude.options.external_servers.title", "menu.singleplayer"),
				List.of(Component.translatable("menu.multiplayer").key(), Component.translatable("options.multiplayer.title").key(), Component.translatable("menu.singleplayer").key()));
		assertEquals("External Servers", Component.translatable("menu.multiplayer").getString());
	}

	@Test
	void titleScreenDropsTheOnlineButtonAndRealmsNotifications() {
		TitleScreen screen = new TitleScreen();
		screen.init();
		// Singleplayer sits at 96 and the replaced multiplayer key at 96 + 24 = 120. With the
		// online button gone, options lands at 120 + 36 = 156 rather than 144 + 36 = 180.
		assertEquals(List.of("96 menu.singleplayer", "120 solitude.external_servers", "156 menu.options"),
				screen.children.stream().map(child -> ((Button) child).getY() + " " + ((MutableComponent) ((Button) child).getMessage()).key()).toList());
		// TitleScreen.init creates this screen whenever the field is null, so null here shows that
		// step did not run.
		assertNull(screen.realmsNotificationsScreen);
	}

	@Test
	void windowTitleEndsInSolitudeOnlyWhileConnected() {
		Minecraft minecraft = new Minecraft();
		assertEquals("Minecraft", minecraft.createTitle());
		// Setting the field alone is enough, because createTitle checks only that the connection
		// is not null.
		minecraft.connection = new ClientPacketListener(minecraft, null, null);
		assertEquals("Minecraft - Solitude", minecraft.createTitle());
	}

	@Test
	void crystalBeamTimeIsNegated() {
		float[] offset = new float[1];
		EnderDragonRenderer.submitCrystalBeams(0, 0, 0, 40, new PoseStack(), (poseStack, textureOffset, lightCoords) -> offset[0] = textureOffset, 0);
		// Time 40 must give an offset of 0.4. Main reads it back as 0.4 / -0.01 = -40, which is
		// the negated time.
		assertEquals(0.4F, offset[0], 1e-6F);
	}

	@Test
	void clientKeepsOnlyItsOwnPlayerInfoAndDropsChat() {
		Minecraft minecraft = new Minecraft();
		minecraft.player = new LocalPlayer(new GameProfile(new UUID(0L, 1L), "local"));
		ClientPacketListener listener = new ClientPacketListener(minecraft, null, null);
		ClientboundPlayerInfoUpdatePacket update = Main.playerInfoUpdate(minecraft.player.getGameProfile(), new GameProfile(new UUID(0L, 2L), "other"));
		listener.handlePlayerInfoUpdate(update);
		listener.handlePlayerChat(new ClientboundPlayerChatPacket("hello"));
		listener.handleDisguisedChat(new ClientboundDisguisedChatPacket("hello"));
		listener.handleDeleteChat(new ClientboundDeleteChatPacket("hello"));
		listener.handlePlayerCombatKill(new ClientboundPlayerCombatKillPacket("slain"));
		listener.handlePlayerInfoRemove(new ClientboundPlayerInfoRemovePacket(List.of(new UUID(0L, 1L))));
		listener.handleWaypoint(new ClientboundTrackedWaypointPacket("other"));
		// The same two-player update runs again after the local entry was removed. The result must
		// be one local entry with latency 42: not the other player, and not a duplicate.
		listener.handlePlayerInfoUpdate(update);
		assertEquals(List.of("local 42"), listener.getOnlinePlayers().stream().map(info -> info.getProfile().name() + " " + info.getLatency()).toList());
		// Two updates name the local player, yet only one social registration may result.
		assertEquals(1, minecraft.getPlayerSocialManager().players.size());
		assertEquals(List.of(List.of(), List.of()), List.of(listener.chat, listener.waypoints));
		// DeathScreen is a record, so this compares only the cause string; the kill packet must
		// still open the death screen.
		assertEquals(new DeathScreen("slain"), minecraft.screen);
	}
}
