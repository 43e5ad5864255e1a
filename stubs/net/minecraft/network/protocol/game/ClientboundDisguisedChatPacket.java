// Stand-in for Minecraft's DisguisedChat packet: the text it shows.
package net.minecraft.network.protocol.game;

public record ClientboundDisguisedChatPacket(String message) {
}
