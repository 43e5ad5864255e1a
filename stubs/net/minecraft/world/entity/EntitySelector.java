// Stand-in for Minecraft's EntitySelector: entity filters.
package net.minecraft.world.entity;

import java.util.function.Predicate;

public class EntitySelector {

	public static Predicate<Entity> withinDistance(double x, double y, double z, double distance) {
		// Minecraft's version also rejects null entities.
		return entity -> entity.distanceToSqr(x, y, z) <= distance * distance;
	}
}
