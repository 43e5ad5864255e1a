/*
 * Removes Realms features from the title screen: the Realms notification screen is never created,
 * and the Realms button is left out of the main menu.
 */
package io.github.valvotra.client.mixin;

import com.llamalad7.mixinextras.expression.Definition;
import com.llamalad7.mixinextras.expression.Expression;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.ref.LocalIntRef;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(TitleScreen.class)
public abstract class TitleScreenMixin {


	/**
	 * Forcing the null check to false means init never takes the branch it runs when
	 * realmsNotificationsScreen is null.
	 */
	@ModifyExpressionValue(method = "init", at = @At("MIXINEXTRAS:EXPRESSION"))
	@Definition(id = "realmsNotificationsScreen", field = "Lnet/minecraft/client/gui/screens/TitleScreen;realmsNotificationsScreen:Lcom/mojang/realmsclient/gui/screens/RealmsNotificationsScreen;")
	@Expression("this.realmsNotificationsScreen == null")
	private boolean disableRealms(boolean original){
		return false;
	}

	/**
	 * This targets the third addRenderableWidget call. The Realms button is recognised by its
	 * message being equal to Component.translatable("menu.online"), and since that key has no
	 * entry in the replacement map, ComponentMixin leaves it unchanged. Any other widget at this
	 * call is still added through original.
	 */
	@WrapOperation(method = "createNormalMenuOptions", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/TitleScreen;addRenderableWidget(Lnet/minecraft/client/gui/components/events/GuiEventListener;)Lnet/minecraft/client/gui/components/events/GuiEventListener;", ordinal = 2))
	private GuiEventListener removeRealms(TitleScreen instance, GuiEventListener listener, Operation<GuiEventListener> original, @Local(name = "topPos", argsOnly = true) LocalIntRef topPos, @Local(name = "spacing", argsOnly = true) int spacing) {
		if (listener instanceof Button b && b.getMessage().equals(Component.translatable("menu.online"))) {
			// The button is returned without being added, and topPos moves back by one spacing so
			// that positions computed from it afterwards close the gap. For example, topPos 100
			// with spacing 24 becomes 76.
			topPos.set(topPos.get() - spacing);
			return listener;
		}
		return original.call(instance, listener);
	}

}
