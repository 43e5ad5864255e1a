// Stand-in for Minecraft's Block: its name, its one state and the setBlock flag the mod names.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public record Block(String name) {

	public static final int UPDATE_ALL = 3;

	public BlockState defaultBlockState() {
		return new BlockState(this);
	}
}
