/*
 * Adds obsidian layers to guarded End spikes during placement. The code is injected just before
 * placeSpike asks for the server level. Unguarded spikes are left untouched.
 */
package io.github.valvotra.solitude.mixin;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.EndSpikeFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.EndSpikeConfiguration;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EndSpikeFeature.class)
public abstract class EndSpikeFeatureMixin extends Feature<EndSpikeConfiguration> {

	private EndSpikeFeatureMixin(Codec<EndSpikeConfiguration> codec) {
		super(codec);
	}

	@Inject(method = "placeSpike", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/ServerLevelAccessor;getLevel()Lnet/minecraft/server/level/ServerLevel;"))
	private void fillVoids(ServerLevelAccessor level, RandomSource random, EndSpikeConfiguration config, EndSpikeFeature.EndSpike spike, CallbackInfo ci) {
		if (spike.isGuarded()) {
			// For example, height 76 gives topY 75 for the first layer and 79 for the second.
			int topY = spike.getHeight() - 1;
			// The layer at the spike's top block is added only for radius below 3. Each layer is a
			// 5 by 5 square around the centre, 25 blocks.
			if (spike.getRadius() < 3) {
				BlockPos.betweenClosed(spike.getCenterX() - 2, topY, spike.getCenterZ() - 2, spike.getCenterX() + 2, topY, spike.getCenterZ() + 2)
						.forEach(pos -> setBlock(level, pos, Blocks.OBSIDIAN.defaultBlockState()));
			}

			// Four blocks above the first layer, placed for every guarded spike whatever its
			// radius.
			topY += 4;
			BlockPos.betweenClosed(spike.getCenterX() - 2, topY, spike.getCenterZ() - 2, spike.getCenterX() + 2, topY, spike.getCenterZ() + 2)
					.forEach(pos -> setBlock(level, pos, Blocks.OBSIDIAN.defaultBlockState()));
		}
	}
}
