// Stand-in for Minecraft's GuiEventListener: only a type here.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
}
