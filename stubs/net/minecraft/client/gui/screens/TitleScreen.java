// Stand-in for Minecraft's TitleScreen: the main menu buttons, top to bottom, and the Realms notifications.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import com.mojang.realmsclient.gui.screens.RealmsNotificationsScreen;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class TitleScreen {

	public final List<GuiEventListener> children = new ArrayList<>();
	public RealmsNotificationsScreen realmsNotificationsScreen;

	public void init() {
		// Unlike Minecraft, which starts a quarter down the screen height plus 48, the top here is
		// fixed at 96.
		int topPos = createNormalMenuOptions(96, 24);
		addRenderableWidget(new Button(topPos + 36, Component.translatable("menu.options")));
		if (this.realmsNotificationsScreen == null) {
			this.realmsNotificationsScreen = new RealmsNotificationsScreen();
		}
	}

	private int createNormalMenuOptions(int topPos, int spacing) {
		addRenderableWidget(new Button(topPos, Component.translatable("menu.singleplayer")));
		addRenderableWidget(new Button(topPos += spacing, Component.translatable("menu.multiplayer")));
		addRenderableWidget(new Button(topPos += spacing, Component.translatable("menu.online")));
		return topPos;
	}

	protected <T extends GuiEventListener> T addRenderableWidget(T widget) {
		children.add(widget);
		return widget;
	}
}
