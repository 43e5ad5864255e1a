// Stand-in for Minecraft's PlayerCombatKill packet: the death message.
package net.minecraft.network.protocol.game;

public record ClientboundPlayerCombatKillPacket(String message) {
}
