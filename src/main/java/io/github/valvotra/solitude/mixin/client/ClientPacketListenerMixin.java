/*
 * Reduces the client's player-list handling to the local player alone. The listed handlers return
 * before doing anything. Player info updates only create and update the entry whose profile id
 * matches the local player, using the same playerInfoMap and applyPlayerInfoUpdate that vanilla
 * uses.
 */
package io.github.valvotra.solitude.mixin.client;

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

/**
 * The client only tracks itself. Chat, player removals and waypoints are dropped,
 * and other players' info entries are ignored.
 */
@Mixin(value = ClientPacketListener.class, priority = 9000)
public abstract class ClientPacketListenerMixin extends ClientCommonPacketListenerImpl {


    @Shadow
    @Final
    private Map<UUID, PlayerInfo> playerInfoMap;

    @Shadow
    protected abstract boolean enforcesSecureChat();

    @Shadow
    protected abstract void applyPlayerInfoUpdate(ClientboundPlayerInfoUpdatePacket.Action action, ClientboundPlayerInfoUpdatePacket.Entry entry, PlayerInfo playerInfo);

    protected ClientPacketListenerMixin(Minecraft minecraft, Connection connection, CommonListenerCookie commonListenerCookie) {
        super(minecraft, connection, commonListenerCookie);
    }

    @Inject(method = {
            "handleDeleteChat",
            "handleDisguisedChat",
            "handlePlayerChat",
            "handlePlayerInfoRemove",
            "handleWaypoint"
    },
            at = @At("HEAD"),
            cancellable = true)
    private void disableChat(@Coerce Object packet, CallbackInfo ci) {
        ci.cancel();
    }

    /**
     * Injected where vanilla first reads newEntries, so any handling before that point still runs.
     * Cancelling at the end skips the rest, including every other player's entries.
     */
    @Inject(method = "handlePlayerInfoUpdate", at = @At(value = "INVOKE", target = "Lnet/minecraft/network/protocol/game/ClientboundPlayerInfoUpdatePacket;newEntries()Ljava/util/List;"), cancellable = true)
    private void handlePlayerInfoUpdate(ClientboundPlayerInfoUpdatePacket packet, CallbackInfo ci){
        // Only the local player's entries are added and updated; the rest of the vanilla handling is skipped.

        packet.newEntries().forEach((e) -> {
            // An entry is kept only if it has a profile, the local player exists, and the ids
            // match. While minecraft.player is null, no entry is added.
            if (e.profile() != null && this.minecraft.player != null && e.profileId().equals(this.minecraft.player.getGameProfile().id())) {
                PlayerInfo playerInfo = new PlayerInfo(e.profile(), this.enforcesSecureChat());
                // putIfAbsent keeps an existing entry, and only a newly inserted one is registered
                // with the social manager.
                if (this.playerInfoMap.putIfAbsent(e.profileId(), playerInfo) == null) {
                    this.minecraft.getPlayerSocialManager().addPlayer(playerInfo);
                }

            }
        });

        // Applies every action in the packet to the local player's stored PlayerInfo, looked up by
        // the same id used above.
        for (var e : packet.entries()) {
            if (this.minecraft.player != null && this.minecraft.player.getGameProfile().id().equals(e.profileId())){
                PlayerInfo info = this.playerInfoMap.get(e.profileId());
                for (ClientboundPlayerInfoUpdatePacket.Action action : packet.actions()) {
                    this.applyPlayerInfoUpdate(action, e, info);
                }
            }
        }
        ci.cancel();
    }

}
