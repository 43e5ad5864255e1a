// Stand-in for Minecraft's player-info update packet: its actions and one entry per player.
package net.minecraft.network.protocol.game;

import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

public record ClientboundPlayerInfoUpdatePacket(EnumSet<Action> actions, List<Entry> entries) {

	/** The entries that add a player: all of them when the packet adds players, else none. */
	public List<Entry> newEntries() {
		return actions.contains(Action.ADD_PLAYER) ? entries : List.of();
	}

	public enum Action {
		ADD_PLAYER, UPDATE_LATENCY
	}

	public record Entry(UUID profileId, GameProfile profile, int latency) {
	}
}
