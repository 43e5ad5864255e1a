/*
 * Flips the sign of the time value that the ender dragon renderer uses to draw crystal beams, so
 * everything that method derives from time sees the negated value.
 */
package io.github.valvotra.client.mixin;

import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.ref.LocalFloatRef;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EnderDragonRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EnderDragonRenderer.class)
public abstract class EnderDragonRendererMixin {

	@Inject(method = "submitCrystalBeams", at = @At("HEAD"))
	private static void invertTime(float x, float y, float z, float timeInTicks, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int lightCoords, CallbackInfo ci, @Local(name = "timeInTicks", argsOnly = true) LocalFloatRef timeInTicksRef) {
		// The ref writes back to the method's own parameter, so the later beam code sees 40.0 as
		// -40.0, for example. Assigning to this handler's plain timeInTicks argument would have no
		// effect on the method.
		timeInTicksRef.set(-timeInTicksRef.get());
	}

}
