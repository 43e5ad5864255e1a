// Stand-in for Minecraft's ChunkPos: a chunk's coordinates.
package net.minecraft.world.level;

import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;

public record ChunkPos(int x, int z) {

	public ChunkPos(BlockPos pos) {
		this(SectionPos.blockToSectionCoord(pos.getX()), SectionPos.blockToSectionCoord(pos.getZ()));
	}

	/** The square of chunks within the radius of the centre, centre included. */
	public static Stream<ChunkPos> rangeClosed(ChunkPos center, int radius) {
		return IntStream.rangeClosed(-radius, radius).boxed()
				.flatMap(dx -> IntStream.rangeClosed(-radius, radius).mapToObj(dz -> new ChunkPos(center.x + dx, center.z + dz)));
	}
}
