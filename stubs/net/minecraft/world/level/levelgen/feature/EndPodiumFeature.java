// Stand-in for Minecraft's EndPodiumFeature: the bedrock pillar of the exit portal, and a portal block once active.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class EndPodiumFeature extends Feature<NoneFeatureConfiguration> {

	private final boolean active;

	public EndPodiumFeature(boolean active) {
		super(null);
		this.active = active;
	}

	public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		BlockPos origin = context.origin();
		// Builds just the column and one portal block, not Minecraft's basin, pool or torches.
		for (int y = 0; y < 4; y++) {
			setBlock(context.level(), origin.above(y), Blocks.BEDROCK.defaultBlockState());
		}
		if (active) {
			setBlock(context.level(), new BlockPos(origin.getX() + 1, origin.getY(), origin.getZ()), Blocks.END_PORTAL.defaultBlockState());
		}
		return true;
	}
}
