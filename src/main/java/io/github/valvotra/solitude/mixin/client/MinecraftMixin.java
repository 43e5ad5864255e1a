/*
 * Changes how the window title is assembled in createTitle: the mod's name is appended where the
 * first non-null check passes.
 */
package io.github.valvotra.solitude.mixin.client;

import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.I18n;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(Minecraft.class)
public abstract class MinecraftMixin {


    @WrapOperation(method = "createTitle", at = @At(value = "MIXINEXTRAS:EXPRESSION", ordinal = 0))
    @Expression("? != null")
    private boolean setTitle(Object left, Object right, Operation<Boolean> original, @Local(name = "builder") StringBuilder builder){
        // The original comparison still decides whether " - " and the translated title are
        // appended to the builder. Returning false skips the branch that vanilla guards with this
        // check.
        if (original.call(left, right)){
            builder.append(" - ").append(I18n.get("solitude.title.solitude"));
        }
        return false;
    }


}
