// Stand-in for Minecraft's PlayerChat packet: the text it shows.
package net.minecraft.network.protocol.game;

public record ClientboundPlayerChatPacket(String message) {
}
