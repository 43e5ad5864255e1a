/*
 * Exposes EnderDragonFight's private exitPortalLocation so the respawn stage mixins can aim beams
 * relative to the exit portal.
 */
package io.github.valvotra.solitude.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.dimension.end.EnderDragonFight;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(EnderDragonFight.class)
public interface EnderDragonFightAccessor {

	@Accessor("exitPortalLocation")
	BlockPos getExitPortalLocation();

}
