// Stand-in for Minecraft's ChunkStatus: the stage a chunk is asked at.
package net.minecraft.world.level.chunk.status;

public enum ChunkStatus {
	FULL
}
