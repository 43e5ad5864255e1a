// Stand-in for Minecraft's DeleteChat packet: the message it takes back.
package net.minecraft.network.protocol.game;

public record ClientboundDeleteChatPacket(String message) {
}
