// Stand-in for Minecraft's EndSpikeFeature: a ring of twenty spikes, each placed as a bedrock top with a crystal on it.
package net.minecraft.world.level.levelgen.feature;

import java.util.List;
import java.util.stream.IntStream;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.configurations.EndSpikeConfiguration;
import net.minecraft.world.phys.AABB;

public class EndSpikeFeature extends Feature<EndSpikeConfiguration> {

	/** Radius 42 around the origin; radii 2 to 5; every fifth spike, from the second on, guarded. */
	private static final List<EndSpike> SPIKES = IntStream.range(0, 20).mapToObj(i -> new EndSpike(
			(int) Math.floor(42 * Math.cos(Math.PI * i / 10)), (int) Math.floor(42 * Math.sin(Math.PI * i / 10)), 2 + i / 6, 76 + i * 3, i % 5 == 1)).toList();

	public EndSpikeFeature(Codec<EndSpikeConfiguration> codec) {
		super(codec);
	}

	/**
	 * Ignores the level and returns one fixed list of twenty, where Minecraft builds ten spikes
	 * shuffled by the world seed.
	 */
	public static List<EndSpike> getSpikesForLevel(ServerLevel level) {
		return SPIKES;
	}

	/**
	 * Places only the crystal and its bedrock block; Minecraft also raises the obsidian pillar and
	 * cages guarded spikes in iron bars.
	 */
	public void placeSpike(ServerLevelAccessor level, RandomSource random, EndSpikeConfiguration config, EndSpike spike) {
		EndCrystal crystal = EntityType.END_CRYSTAL.create(level.getLevel(), EntitySpawnReason.STRUCTURE);
		crystal.setBeamTarget(config.crystalBeamTarget());
		crystal.snapTo(spike.getCenterX() + 0.5, spike.getHeight() + 1, spike.getCenterZ() + 0.5, random.nextFloat() * 360.0F, 0.0F);
		level.addFreshEntity(crystal);
		setBlock(level, new BlockPos(spike.getCenterX(), spike.getHeight(), spike.getCenterZ()), Blocks.BEDROCK.defaultBlockState());
	}

	public static class EndSpike {

		private final int centerX;
		private final int centerZ;
		private final int radius;
		private final int height;
		private final boolean guarded;

		public EndSpike(int centerX, int centerZ, int radius, int height, boolean guarded) {
			this.centerX = centerX;
			this.centerZ = centerZ;
			this.radius = radius;
			this.height = height;
			this.guarded = guarded;
		}

		public int getCenterX() {
			return centerX;
		}

		public int getCenterZ() {
			return centerZ;
		}

		public int getRadius() {
			return radius;
		}

		public int getHeight() {
			return height;
		}

		public boolean isGuarded() {
			return guarded;
		}

		/** The column above and below the spike, where its crystal stands. */
		public AABB getTopBoundingBox() {
			return new AABB(centerX - radius, -64, centerZ - radius, centerX + radius, 320, centerZ + radius);
		}
	}
}
