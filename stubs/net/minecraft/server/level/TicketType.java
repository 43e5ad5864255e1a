// Stand-in for Minecraft's chunk TicketType: the reasons a chunk is held loaded.
package net.minecraft.server.level;

public enum TicketType {
	DRAGON
}
