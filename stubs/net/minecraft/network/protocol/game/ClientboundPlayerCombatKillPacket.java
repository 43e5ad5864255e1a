// Stand-in for Minecraft's PlayerCombatKill packet: the text it shows.
package net.minecraft.network.protocol.game;

public record ClientboundPlayerCombatKillPacket(String message) {
}
