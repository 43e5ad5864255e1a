// Stand-in for Minecraft's EndSpikeConfiguration: where the spikes' crystals aim their beams.
package net.minecraft.world.level.levelgen.feature.configurations;

import net.minecraft.core.BlockPos;

/**
 * Lacks spikes and invulnerability.
 */
public record EndSpikeConfiguration(BlockPos crystalBeamTarget) {
}
