// Stand-in for Minecraft's Feature: places blocks. The codec is not kept, since nothing is serialised.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelWriter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Has no abstract place and keeps no codec, unlike Minecraft's Feature.
 */
public abstract class Feature<FC> {

	protected Feature(Codec<FC> codec) {
	}

	protected void setBlock(LevelWriter level, BlockPos pos, BlockState state) {
		level.setBlock(pos, state, Block.UPDATE_ALL);
	}
}
