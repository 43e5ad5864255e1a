// Stand-in for Minecraft's Button: its height on the screen and its text.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class Button implements GuiEventListener {

	private final int y;
	private final Component message;

	public Button(int y, Component message) {
		this.y = y;
		this.message = message;
	}

	public int getY() {
		return y;
	}

	public Component getMessage() {
		return message;
	}
}
