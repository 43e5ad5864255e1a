// Stand-in for Minecraft's LevelWriter: sets blocks.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelWriter {

	boolean setBlock(BlockPos pos, BlockState state, int flags);
}
