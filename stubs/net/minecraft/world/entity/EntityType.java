// Stand-in for Minecraft's EntityType: makes its entity. The constants live in EntityTypes, which every EntityType inherits.
package net.minecraft.world.entity;

import java.util.function.Supplier;

import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> implements EntityTypes {

	private final Supplier<T> factory;

	public EntityType(Supplier<T> factory) {
		this.factory = factory;
	}

	public T create(Level level, EntitySpawnReason reason) {
		return factory.get();
	}
}
