/*
 * Mixins into three dragon respawn stage classes that move the beams of the respawn sequence onto
 * the exit portal. In each stage's tick, the y argument of a BlockPos it builds is replaced by the
 * exit portal's y plus 3, read through EnderDragonFightAccessor. The pillar stage also aims End
 * crystals around the portal at each spike top when a beam starts. The next stage clears those
 * targets on its first tick.
 */
package io.github.valvotra.solitude.mixin;

import com.llamalad7.mixinextras.expression.Definition;
import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.level.dimension.end.EnderDragonFight;
import net.minecraft.world.level.levelgen.feature.EndSpikeFeature;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.Slice;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public abstract class DragonRespawnStageMixins {

	@Mixin(targets = "net/minecraft/world/level/dimension/end/DragonRespawnStage$1")
	public static abstract class Start {

		@ModifyArg(method = "tick", at = @At(value = "INVOKE", target = "Lnet/minecraft/core/BlockPos;<init>(III)V"), index = 1)
		private int setBeamTargetPos(int y, @Local(argsOnly = true, name = "fight")EnderDragonFight fight) {
			// Only y is changed, and x and z stay as the stage computed them. For example, a
			// portal at y 64 gives 67.
			return ((EnderDragonFightAccessor)fight).getExitPortalLocation().getY() + 3;
		}
	}

	@Mixin(targets = "net/minecraft/world/level/dimension/end/DragonRespawnStage$3")
	public static abstract class SummoningPillars {

		/**
		 * The slice starts at the explode call, so only the first BlockPos built after that
		 * explosion has its y changed.
		 */
		@ModifyArg(method = "tick", at = @At(value = "INVOKE:FIRST", target = "Lnet/minecraft/core/BlockPos;<init>(III)V"), slice = @Slice(
				from = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerLevel;explode(Lnet/minecraft/world/entity/Entity;DDDFLnet/minecraft/world/level/Level$ExplosionInteraction;)V")
		), index = 1)
		private int setBeamTargetPos(int y, @Local(argsOnly = true, name = "fight")EnderDragonFight fight) {
			return ((EnderDragonFightAccessor)fight).getExitPortalLocation().getY() + 3;
		}

		/**
		 * Hooks the value assigned to the local spike and returns it unchanged, using the
		 * assignment only as a point to act on. The locals are captured by name, so the target
		 * must keep the names spike, startOfBeam, level and fight.
		 */
		@ModifyExpressionValue(method = "tick", at = @At("MIXINEXTRAS:EXPRESSION"))
		@Definition(id = "spike", local = @Local(type = EndSpikeFeature.EndSpike.class, name = "spike"))
		@Expression("spike = @(?)")
		private EndSpikeFeature.EndSpike setCenterCrystalTarget(EndSpikeFeature.EndSpike original, @Local(name = "startOfBeam") boolean startOfBeam, @Local(argsOnly = true, name = "level") ServerLevel level, @Local(argsOnly = true, name = "fight")EnderDragonFight fight) {
			if (startOfBeam) {
				// The search box is the portal block grown by 1 on x and z and by 10 on y, which
				// is 3 by 21 by 3 blocks. Each crystal found is aimed at the block just above the
				// spike top.
				level.getEntitiesOfClass(EndCrystal.class, new AABB(((EnderDragonFightAccessor)fight).getExitPortalLocation()).inflate(1.0, 10.0, 1.0)).forEach(
						center -> center.setBeamTarget(new BlockPos(original.getCenterX(), original.getHeight() + 1, original.getCenterZ()))
				);
			}
			return original;
		}
	}

	@Mixin(targets = "net/minecraft/world/level/dimension/end/DragonRespawnStage$4")
	public static abstract class SummoningNonDragon {

		@ModifyArg(method = "tick", at = @At(value = "INVOKE", target = "Lnet/minecraft/core/BlockPos;<init>(III)V"), index = 1)
		private int setBeamTargetPos(int y, @Local(argsOnly = true, name = "fight")EnderDragonFight fight) {
			return ((EnderDragonFightAccessor)fight).getExitPortalLocation().getY() + 3;
		}

		@Inject(method = "tick", at = @At("HEAD"))
		private void setCenterBeamTarget(ServerLevel level, EnderDragonFight fight, List<EndCrystal> crystals, int time, CallbackInfo ci) {
			// time is 0 only on the first tick of this stage, so the targets are cleared once.
			if (time == 0) {
				level.getEntitiesOfClass(EndCrystal.class, new AABB(((EnderDragonFightAccessor)fight).getExitPortalLocation()).inflate(1.0, 10.0, 1.0)).forEach(
						center -> center.setBeamTarget(null)
				);
			}

		}
	}

}
