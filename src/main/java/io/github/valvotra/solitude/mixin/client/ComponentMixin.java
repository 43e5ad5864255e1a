/*
 * Routes every one-argument Component.translatable call through
 * SolitudeClient.TRANSLATION_REPLACEMENTS, so remapped keys resolve to other translations wherever
 * they are built.
 */
package io.github.valvotra.solitude.mixin.client;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import io.github.valvotra.solitude.client.SolitudeClient;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Component.class)
public interface ComponentMixin {

    /**
     * Swaps translation keys listed in the replacement map for their replacements.
     */
    @WrapMethod(method = "translatable(Ljava/lang/String;)Lnet/minecraft/network/chat/MutableComponent;")
    private static MutableComponent replaceStrings(String key, Operation<MutableComponent> original){
        // getOrDefault passes unmapped keys through unchanged. A mapped key is swapped before
        // vanilla builds the component.
        return original.call(SolitudeClient.TRANSLATION_REPLACEMENTS.getOrDefault(key, key));
    }
}
