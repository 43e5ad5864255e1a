// Stand-in for Minecraft's EntityType: makes its entity; the constants are the ones the mod names, each its own type.
package net.minecraft.world.entity;

import java.util.function.Supplier;

import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {

	public static final EntityType<EndCrystal> END_CRYSTAL = new EntityType<>(EndCrystal::new);

	/**
	 * Every one of these makes a plain Entity in this stub.
	 */
	public static final EntityType<Entity> ACACIA_BOAT = type(), ACACIA_CHEST_BOAT = type(), BAMBOO_CHEST_RAFT = type(), BAMBOO_RAFT = type(),
			BIRCH_BOAT = type(), BIRCH_CHEST_BOAT = type(), CHERRY_BOAT = type(), CHERRY_CHEST_BOAT = type(),
			DARK_OAK_BOAT = type(), DARK_OAK_CHEST_BOAT = type(), JUNGLE_BOAT = type(), JUNGLE_CHEST_BOAT = type(),
			MANGROVE_BOAT = type(), MANGROVE_CHEST_BOAT = type(), OAK_BOAT = type(), OAK_CHEST_BOAT = type(),
			PALE_OAK_BOAT = type(), PALE_OAK_CHEST_BOAT = type(), SPRUCE_BOAT = type(), SPRUCE_CHEST_BOAT = type(),
			AREA_EFFECT_CLOUD = type(), ARMOR_STAND = type(), ARROW = type(), BLOCK_DISPLAY = type(),
			MINECART = type(), HOPPER_MINECART = type(), TNT_MINECART = type(), FURNACE_MINECART = type(),
			CHEST_MINECART = type(), COMMAND_BLOCK_MINECART = type(), EGG = type(), ENDER_PEARL = type(),
			EXPERIENCE_BOTTLE = type(), EXPERIENCE_ORB = type(), EYE_OF_ENDER = type(), FALLING_BLOCK = type(),
			FIREWORK_ROCKET = type(), GLOW_ITEM_FRAME = type(), INTERACTION = type(), ITEM = type(),
			ITEM_DISPLAY = type(), ITEM_FRAME = type(), LEASH_KNOT = type(), LIGHTNING_BOLT = type(),
			MARKER = type(), PAINTING = type(), SPLASH_POTION = type(), LINGERING_POTION = type(),
			SNOWBALL = type(), SPECTRAL_ARROW = type(), TEXT_DISPLAY = type(), TNT = type(),
			TRIDENT = type(), WIND_CHARGE = type(), FISHING_BOBBER = type();

	private final Supplier<T> factory;

	public EntityType(Supplier<T> factory) {
		this.factory = factory;
	}

	private static EntityType<Entity> type() {
		return new EntityType<>(Entity::new);
	}

	public T create(Level level, EntitySpawnReason reason) {
		// Level and reason are ignored and the result is never null; Minecraft's create places the
		// entity in the level and can return null.
		return factory.get();
	}
}
