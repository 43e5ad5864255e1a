// Stand-in for Minecraft's DeathScreen: the screen with the respawn button, showing why the player died.
package net.minecraft.client.gui.screens;

public record DeathScreen(String causeOfDeath) {
}
