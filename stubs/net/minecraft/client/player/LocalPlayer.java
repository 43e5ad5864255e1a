// Stand-in for Minecraft's LocalPlayer: the player this client plays as.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

public class LocalPlayer {

	private final GameProfile gameProfile;

	public LocalPlayer(GameProfile gameProfile) {
		this.gameProfile = gameProfile;
	}

	public GameProfile getGameProfile() {
		return gameProfile;
	}
}
