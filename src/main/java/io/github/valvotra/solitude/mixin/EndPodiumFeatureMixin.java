/*
 * After the End podium feature is placed, adds one invulnerable End crystal above the centre of
 * the inactive podium, with fire in its block. Checking for existing crystals first keeps a
 * repeated placement from stacking crystals.
 */
package io.github.valvotra.solitude.mixin;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.levelgen.feature.EndPodiumFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EndPodiumFeature.class)
public abstract class EndPodiumFeatureMixin extends Feature<NoneFeatureConfiguration> {

	@Shadow
	@Final
	private boolean active;

	/**
	 * Present only to satisfy the Feature superclass, so setBlock can be called through this.
	 */
	private EndPodiumFeatureMixin(Codec<NoneFeatureConfiguration> codec) {
		super(codec);
	}

	@Inject(method = "place", at = @At("TAIL"))
	private void placeCrystal(FeaturePlaceContext<NoneFeatureConfiguration> context, CallbackInfoReturnable<Boolean> cir) {
		WorldGenLevel level = context.level();
		BlockPos origin = context.origin();

		// The active podium is skipped, so only a podium placed with active false gets a crystal.
		if (active) {
			return;
		}

		List<EndCrystal> centerCrystal = level.getEntitiesOfClass(EndCrystal.class, new AABB(origin).inflate(1.0, 10.0, 1.0));
		if (centerCrystal.isEmpty()) {
			// create may return null, hence the check; nothing is spawned in that case.
			EndCrystal endCrystal = EntityType.END_CRYSTAL.create(level.getLevel(), EntitySpawnReason.STRUCTURE);
			if (endCrystal != null) {
				endCrystal.setBeamTarget(null);
				endCrystal.setInvulnerable(true);
				endCrystal.setShowBottom(false);
				// Centres the crystal on the block at 0.5 offsets, 4 blocks above origin, with a
				// random yaw in [0, 360). For example, origin (0, 64, 0) gives (0.5, 68, 0.5).
				endCrystal.snapTo(origin.getX() + 0.5, origin.getY() + 4, origin.getZ() + 0.5, context.random().nextFloat() * 360.0F, 0.0F);
				level.addFreshEntity(endCrystal);
				BlockPos crystalPos = endCrystal.blockPosition();
				// Fire goes at the crystal's own block position, read after snapTo, so it matches
				// the snapped coordinates.
				this.setBlock(level, crystalPos, FireBlock.getState(level, crystalPos));
			}
		}

	}
}
