// Stand-in for Minecraft's LevelChunk: a fully loaded chunk and how far it ticks.
package net.minecraft.world.level.chunk;

import net.minecraft.server.level.FullChunkStatus;

public class LevelChunk implements ChunkAccess {

	private final FullChunkStatus fullStatus;

	public LevelChunk(FullChunkStatus fullStatus) {
		this.fullStatus = fullStatus;
	}

	public FullChunkStatus getFullStatus() {
		return fullStatus;
	}
}
