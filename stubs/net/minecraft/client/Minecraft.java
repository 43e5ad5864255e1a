// Stand-in for Minecraft's client: the local player, the connection, the screen and the window title.
package net.minecraft.client;

import net.minecraft.client.gui.screens.social.PlayerSocialManager;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.language.I18n;

public class Minecraft {

	public LocalPlayer player;
	/** Set while connected to a server. */
	public ClientPacketListener connection;
	/** The screen on display, null while playing. */
	public Object screen;
	private final PlayerSocialManager playerSocialManager = new PlayerSocialManager();

	public ClientPacketListener getConnection() {
		return connection;
	}

	public PlayerSocialManager getPlayerSocialManager() {
		return playerSocialManager;
	}

	/**
	 * Unlike Minecraft: no version, and never the singleplayer, LAN or Realms title.
	 */
	public String createTitle() {
		StringBuilder builder = new StringBuilder("Minecraft");
		ClientPacketListener clientPacketListener = getConnection();
		if (clientPacketListener != null) {
			builder.append(" - ").append(I18n.get("title.multiplayer.other"));
		}
		return builder.toString();
	}
}
