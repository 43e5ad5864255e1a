// Stand-in for Minecraft's ClientPacketListener: each handler has one effect, kept in plain lists and the player-info map.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundDeleteChatPacket;
import net.minecraft.network.protocol.game.ClientboundDisguisedChatPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerChatPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerCombatKillPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoRemovePacket;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoUpdatePacket;
import net.minecraft.network.protocol.game.ClientboundTrackedWaypointPacket;

public class ClientPacketListener extends ClientCommonPacketListenerImpl {

	private final Map<UUID, PlayerInfo> playerInfoMap = new HashMap<>();
	/** What the chat window shows. */
	public final List<String> chat = new ArrayList<>();
	public final List<String> waypoints = new ArrayList<>();

	public ClientPacketListener(Minecraft minecraft, Connection connection, CommonListenerCookie commonListenerCookie) {
		super(minecraft, connection, commonListenerCookie);
	}

	public Collection<PlayerInfo> getOnlinePlayers() {
		return playerInfoMap.values();
	}

	/**
	 * Always false in this stub; Minecraft's listener asks the server data whether secure chat is
	 * enforced.
	 */
	protected boolean enforcesSecureChat() {
		return false;
	}

	public void handlePlayerChat(ClientboundPlayerChatPacket packet) {
		chat.add(packet.message());
	}

	public void handleDisguisedChat(ClientboundDisguisedChatPacket packet) {
		chat.add(packet.message());
	}

	/**
	 * Appends a marker line, where Minecraft replaces the deleted message in the chat window.
	 */
	public void handleDeleteChat(ClientboundDeleteChatPacket packet) {
		chat.add("chat.deleted_marker: " + packet.message());
	}

	/** The server sends this to the player who died. */
	public void handlePlayerCombatKill(ClientboundPlayerCombatKillPacket packet) {
		// Opens the death screen for any packet; Minecraft first checks that the packet names the
		// local player.
		minecraft.screen = new DeathScreen(packet.message());
	}

	public void handlePlayerInfoRemove(ClientboundPlayerInfoRemovePacket packet) {
		packet.profileIds().forEach(playerInfoMap::remove);
	}

	public void handleWaypoint(ClientboundTrackedWaypointPacket packet) {
		waypoints.add(packet.waypoint());
	}

	public void handlePlayerInfoUpdate(ClientboundPlayerInfoUpdatePacket packet) {
		for (ClientboundPlayerInfoUpdatePacket.Entry entry : packet.newEntries()) {
			PlayerInfo playerInfo = new PlayerInfo(entry.profile(), enforcesSecureChat());
			if (playerInfoMap.putIfAbsent(entry.profileId(), playerInfo) == null) {
				minecraft.getPlayerSocialManager().addPlayer(playerInfo);
			}
		}
		for (ClientboundPlayerInfoUpdatePacket.Entry entry : packet.entries()) {
			PlayerInfo playerInfo = playerInfoMap.get(entry.profileId());
			if (playerInfo != null) {
				for (ClientboundPlayerInfoUpdatePacket.Action action : packet.actions()) {
					applyPlayerInfoUpdate(action, entry, playerInfo);
				}
			}
		}
	}

	protected void applyPlayerInfoUpdate(ClientboundPlayerInfoUpdatePacket.Action action, ClientboundPlayerInfoUpdatePacket.Entry entry, PlayerInfo playerInfo) {
		if (action == ClientboundPlayerInfoUpdatePacket.Action.UPDATE_LATENCY) {
			playerInfo.setLatency(entry.latency());
		}
	}
}
