// Stand-in for Minecraft's PlayerSocialManager: the players registered for social interactions, in order.
package net.minecraft.client.gui.screens.social;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.PlayerInfo;

public class PlayerSocialManager {

	public final List<PlayerInfo> players = new ArrayList<>();

	public void addPlayer(PlayerInfo playerInfo) {
		players.add(playerInfo);
	}
}
