/*
 * Wraps the single-argument Component.translatable so that a key found in
 * SolitudeClient.TRANSLATION_REPLACEMENTS is swapped before the original runs. For example,
 * "menu.multiplayer" is passed on as "solitude.external_servers", while unmapped keys pass through
 * unchanged.
 */
package io.github.valvotra.client.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import io.github.valvotra.client.SolitudeClient;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Component.class)
public interface ComponentMixin {

	@WrapMethod(method = "translatable(Ljava/lang/String;)Lnet/minecraft/network/chat/MutableComponent;")
	private static MutableComponent replaceStrings(String key, Operation<MutableComponent> original){
		return original.call(
				SolitudeClient.TRANSLATION_REPLACEMENTS.getOrDefault(key, key)
		);
	}
}
