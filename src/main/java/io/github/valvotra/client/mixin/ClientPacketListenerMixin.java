/*
 * Limits what the client learns about other players. It drops chat, chat deletion, player removal
 * and waypoint packets before vanilla handles them. It also replaces the handling of player-info
 * updates, so only the local player's own entry is added to or updated in the player list.
 */
package io.github.valvotra.client.mixin;

import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientCommonPacketListenerImpl;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.CommonListenerCookie;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoUpdatePacket;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ClientPacketListener.class, priority = 9000)
public abstract class ClientPacketListenerMixin extends ClientCommonPacketListenerImpl {
	/**
	 * This is the vanilla map from profile id to PlayerInfo, which the handler below writes to
	 * directly.
	 */
	@Final
	@Shadow
	private Map<UUID, PlayerInfo> playerInfoMap;

	protected ClientPacketListenerMixin(Minecraft minecraft, Connection connection, CommonListenerCookie commonListenerCookie) {
		super(minecraft, connection, commonListenerCookie);
	}

	@Shadow
	protected abstract boolean enforcesSecureChat();

	@Shadow
	protected abstract void applyPlayerInfoUpdate(ClientboundPlayerInfoUpdatePacket.Action action, ClientboundPlayerInfoUpdatePacket.Entry entry, PlayerInfo playerInfo);

	@Inject(method = {"handleDeleteChat", "handleDisguisedChat", "handlePlayerChat", "handlePlayerInfoRemove", "handleWaypoint"}, at = @At("HEAD"), cancellable = true)
	private void disableChat(@Coerce Object packet, CallbackInfo ci) {
		ci.cancel();
	}

	/**
	 * The handler runs where vanilla first calls newEntries(). Vanilla code from that point on is
	 * skipped by ci.cancel(), so this method stands in for it.
	 */
	@Inject(method = "handlePlayerInfoUpdate", at = @At(value = "INVOKE", target = "Lnet/minecraft/network/protocol/game/ClientboundPlayerInfoUpdatePacket;newEntries()Ljava/util/List;"), cancellable = true)
	private void handlePlayerInfoUpdate(ClientboundPlayerInfoUpdatePacket packet, CallbackInfo ci) {
		packet.newEntries().forEach((entry) -> {
			// An entry is added only when its profile id matches the local player's id. If
			// minecraft.player is still null, nothing is added.
			if (entry.profile() != null && minecraft.player != null && entry.profileId().equals(minecraft.player.getGameProfile().id())) {
				PlayerInfo playerInfo = new PlayerInfo(entry.profile(), this.enforcesSecureChat());
				// putIfAbsent keeps any PlayerInfo already stored, so a repeated add entry neither
				// replaces it nor registers it with the social manager a second time.
				if (this.playerInfoMap.putIfAbsent(entry.profileId(), playerInfo) == null) {
					this.minecraft.getPlayerSocialManager().addPlayer(playerInfo);
				}
			}
		});

		// Each action in the packet is applied, in order, to the stored info of the local player
		// only. Entries for everyone else are skipped.
		for (ClientboundPlayerInfoUpdatePacket.Entry e : packet.entries()) {
			if (minecraft.player != null && minecraft.player.getGameProfile().id().equals(e.profileId())) {
				PlayerInfo info = this.playerInfoMap.get(e.profileId());

				for (ClientboundPlayerInfoUpdatePacket.Action action : packet.actions()) {
					this.applyPlayerInfoUpdate(action, e, info);
				}
			}
		}
		// Cancelling stops the vanilla handler from going on to add or update other players.
		ci.cancel();
	}

}
