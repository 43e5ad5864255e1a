// Stand-in for Minecraft's Level: the base of the server level.
package net.minecraft.world.level;

public abstract class Level {

	public enum ExplosionInteraction {
		BLOCK
	}
}
