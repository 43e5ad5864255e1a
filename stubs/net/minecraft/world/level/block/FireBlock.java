// Stand-in for Minecraft's FireBlock: the fire state for a position.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class FireBlock {

	public static BlockState getState(ServerLevelAccessor level, BlockPos pos) {
		// Always plain fire here; Minecraft picks soul fire above soul blocks.
		return Blocks.FIRE.defaultBlockState();
	}
}
