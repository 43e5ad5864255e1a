/*
 * Removes Realms from the title screen. The Realms notification screen is never set up in init.
 * The third widget added in createNormalMenuOptions is dropped when it is the online button, and
 * the following widgets move up one row.
 */
package io.github.valvotra.solitude.mixin.client;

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
     * Forces the realmsNotificationsScreen == null test in init to false, so whatever init does
     * when that screen is missing is skipped.
     */
    @ModifyExpressionValue(method = "init", at = @At(value = "MIXINEXTRAS:EXPRESSION"))
    @Definition(id = "realmsNotificationsScreen", field = "Lnet/minecraft/client/gui/screens/TitleScreen;realmsNotificationsScreen:Lcom/mojang/realmsclient/gui/screens/RealmsNotificationsScreen;")
    @Expression("this.realmsNotificationsScreen == null")
    private boolean disableRealms(boolean original){
        return false;
    }

    /**
     * Wraps only the third addRenderableWidget call in createNormalMenuOptions. Widgets that are
     * not the online button are added as usual.
     */
    @WrapOperation(method = "createNormalMenuOptions", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/TitleScreen;addRenderableWidget(Lnet/minecraft/client/gui/components/events/GuiEventListener;)Lnet/minecraft/client/gui/components/events/GuiEventListener;", ordinal = 2))
    private GuiEventListener removeRealms(TitleScreen instance, GuiEventListener widget, Operation<GuiEventListener> original, @Local(name = "topPos", argsOnly = true) LocalIntRef topPos, @Local(name = "spacing", argsOnly = true) int spacing){
        if (widget instanceof Button button){
            // The comparison key is itself built through Component.translatable, so it passes
            // through ComponentMixin's replacement map.
            if (button.getMessage().equals(Component.translatable("menu.online"))){
                // Moving topPos back by one spacing makes later widgets take the skipped row, for
                // example 120 with spacing 24 becomes 96. The widget is returned without being
                // added, so callers still receive a reference.
                topPos.set(topPos.get()-spacing);
                return widget;
            }
        }
        return original.call(instance, widget);
    }

}
