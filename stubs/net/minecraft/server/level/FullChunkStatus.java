// Stand-in for Minecraft's FullChunkStatus: how far a loaded chunk takes part in ticking.
package net.minecraft.server.level;

public enum FullChunkStatus {
	/**
	 * Only two values here; Minecraft's also has INACCESSIBLE before FULL and ENTITY_TICKING after
	 * BLOCK_TICKING.
	 */
	FULL, BLOCK_TICKING;

	public boolean isOrAfter(FullChunkStatus status) {
		return compareTo(status) >= 0;
	}
}
