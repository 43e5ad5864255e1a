/*
 * Sets up the mod's shared state at start-up: it fills a static set of entity types and adds an
 * extra blaze rod pool to two built-in loot tables. The set is static and stays empty until
 * onInitialize runs, so any code that reads it must run after initialization. The loot change
 * lives in a loot-table modification callback rather than running once here, so the pool is added
 * whenever those tables are built.
 */
package io.github.valvotra;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.EmptyLootItem;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Solitude implements ModInitializer {

	public static final String MOD_ID = "solitude";

	// This logger is used to write text to the console and the log file.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * This set is mutable and shared. Because HashSet ignores duplicates, a second call to
	 * onInitialize would leave the set unchanged.
	 */
	public static final Set<EntityType<?>> ALLOWED_TYPES = new HashSet<>();

	public static final int END_SPIKE_COUNT = 20;

	@Override
	public void onInitialize() {
		// Set.of throws IllegalArgumentException when given duplicate elements, so listing a type
		// twice here makes initialization fail rather than being silently ignored.
		ALLOWED_TYPES.addAll(Set.of(EntityType.ACACIA_BOAT, EntityType.ACACIA_CHEST_BOAT, EntityType.BAMBOO_CHEST_RAFT, EntityType.BAMBOO_RAFT, EntityType.BIRCH_BOAT,
				EntityType.BIRCH_CHEST_BOAT, EntityType.CHERRY_BOAT, EntityType.CHERRY_CHEST_BOAT, EntityType.DARK_OAK_BOAT, EntityType.DARK_OAK_CHEST_BOAT,
				EntityType.JUNGLE_BOAT, EntityType.JUNGLE_CHEST_BOAT, EntityType.MANGROVE_BOAT, EntityType.MANGROVE_CHEST_BOAT, EntityType.OAK_BOAT,
				EntityType.OAK_CHEST_BOAT, EntityType.PALE_OAK_BOAT, EntityType.PALE_OAK_CHEST_BOAT, EntityType.SPRUCE_BOAT, EntityType.SPRUCE_CHEST_BOAT,
				EntityType.AREA_EFFECT_CLOUD, EntityType.ARMOR_STAND, EntityType.ARROW, EntityType.BLOCK_DISPLAY, EntityType.MINECART, EntityType.HOPPER_MINECART,
				EntityType.TNT_MINECART, EntityType.FURNACE_MINECART, EntityType.CHEST_MINECART, EntityType.COMMAND_BLOCK_MINECART, EntityType.EGG, EntityType.ENDER_PEARL, EntityType.END_CRYSTAL,
				EntityType.EXPERIENCE_BOTTLE, EntityType.EXPERIENCE_ORB, EntityType.EYE_OF_ENDER, EntityType.FALLING_BLOCK, EntityType.FIREWORK_ROCKET, EntityType.GLOW_ITEM_FRAME,
				EntityType.INTERACTION, EntityType.ITEM, EntityType.ITEM_DISPLAY, EntityType.ITEM_FRAME, EntityType.LEASH_KNOT, EntityType.LIGHTNING_BOLT,
				EntityType.MARKER, EntityType.PAINTING, EntityType.SPLASH_POTION, EntityType.LINGERING_POTION, EntityType.SNOWBALL, EntityType.SPECTRAL_ARROW,
				EntityType.TEXT_DISPLAY, EntityType.TNT, EntityType.TRIDENT, EntityType.WIND_CHARGE, EntityType.FISHING_BOBBER));


		LootTableEvents.MODIFY.register((key, tableBuilder, source, provider) -> {
			// isBuiltin() limits the change to the built-in tables, so a data pack that replaces
			// either table does not get the extra pool.
			if (source.isBuiltin() && (key == BuiltInLootTables.BASTION_TREASURE || key == BuiltInLootTables.NETHER_BRIDGE)) {
				LootPool.Builder poolBuilder = LootPool.lootPool();
				if (key == BuiltInLootTables.NETHER_BRIDGE) {
					// The fortress chest gets one to three rolls, and each roll picks the empty
					// entry or a blaze rod with equal weights. With two rolls, for example, the
					// chest gains no rods with chance 1/4, one rod with chance 1/2 and two rods
					// with chance 1/4.
					poolBuilder.setRolls(UniformGenerator.between(1, 3));
					poolBuilder.add(EmptyLootItem.emptyItem().setWeight(1));
					poolBuilder.add(LootItem.lootTableItem(Items.BLAZE_ROD).setWeight(1));
				} else {
					// The blaze rod is the only entry in this pool, so every roll yields one rod.
					// Bastion treasure therefore gains between two and six rods.
					poolBuilder.setRolls(UniformGenerator.between(2, 6));
					poolBuilder.add(LootItem.lootTableItem(Items.BLAZE_ROD).setWeight(1));
				}
				// withPool adds this pool next to the table's existing pools, so all the original
				// loot still drops.
				tableBuilder.withPool(poolBuilder);
			}
		});
	}
}
