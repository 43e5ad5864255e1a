/*
 * Mod entry point that fills a shared set of entity types and registers a loot table listener.
 * Each time a loot table loads, the listener asks getLootPool for an extra pool. Only the nether
 * fortress and bastion treasure tables get one, a pool of blaze rods. Every other table is left
 * unchanged.
 */
package io.github.valvotra.solitude;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.EmptyLootItem;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.LootTableLoadEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(Solitude.MOD_ID)
public class Solitude {

	public static final String MOD_ID = "solitude";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Static and mutable. It is filled by the constructor, so it stays empty until the mod
	 * instance is built. Adding the same types again on a second construction leaves its size
	 * unchanged because it is a set.
	 */
	public static final Set<EntityType<?>> ALLOWED_TYPES = new HashSet<>();
	public static final int END_SPIKE_COUNT = 20;

	public Solitude() {
	// Set.of rejects duplicate elements, so listing one type twice here would throw during
	// construction.
	ALLOWED_TYPES.addAll(Set.of(EntityType.ACACIA_BOAT, EntityType.ACACIA_CHEST_BOAT,
			EntityType.BAMBOO_CHEST_RAFT, EntityType.BAMBOO_RAFT, EntityType.BIRCH_BOAT,
			EntityType.BIRCH_CHEST_BOAT, EntityType.CHERRY_BOAT, EntityType.CHERRY_CHEST_BOAT,
			EntityType.DARK_OAK_BOAT, EntityType.DARK_OAK_CHEST_BOAT, EntityType.JUNGLE_BOAT,
			EntityType.JUNGLE_CHEST_BOAT, EntityType.MANGROVE_BOAT, EntityType.MANGROVE_CHEST_BOAT,
			EntityType.OAK_BOAT, EntityType.OAK_CHEST_BOAT, EntityType.PALE_OAK_BOAT,
			EntityType.PALE_OAK_CHEST_BOAT, EntityType.SPRUCE_BOAT, EntityType.SPRUCE_CHEST_BOAT,
			EntityType.AREA_EFFECT_CLOUD, EntityType.ARMOR_STAND, EntityType.ARROW, EntityType.BLOCK_DISPLAY,
			EntityType.MINECART, EntityType.HOPPER_MINECART, EntityType.TNT_MINECART, EntityType.FURNACE_MINECART,
			EntityType.CHEST_MINECART, EntityType.COMMAND_BLOCK_MINECART, EntityType.EGG, EntityType.ENDER_PEARL,
			EntityType.END_CRYSTAL, EntityType.EXPERIENCE_BOTTLE, EntityType.EXPERIENCE_ORB, EntityType.EYE_OF_ENDER,
			EntityType.FALLING_BLOCK, EntityType.FIREWORK_ROCKET, EntityType.GLOW_ITEM_FRAME,
			EntityType.INTERACTION, EntityType.ITEM, EntityType.ITEM_DISPLAY,
			EntityType.ITEM_FRAME, EntityType.LEASH_KNOT, EntityType.LIGHTNING_BOLT, EntityType.MARKER,
			EntityType.PAINTING, EntityType.SPLASH_POTION, EntityType.LINGERING_POTION, EntityType.SNOWBALL,
			EntityType.SPECTRAL_ARROW, EntityType.TEXT_DISPLAY, EntityType.TNT, EntityType.TRIDENT,
			EntityType.WIND_CHARGE, EntityType.FISHING_BOBBER));

		// Runs for every loot table load. A pool is added only for tables that getLootPool
		// recognises.
		NeoForge.EVENT_BUS.addListener((LootTableLoadEvent event) -> {
			LootPool.Builder pool = getLootPool(event.getKey());
			if (pool != null){
				event.getTable().addPool(pool.build());
			}
		});
	}

	/**
	 * Returns a fresh builder on each call, or null for any other table. Keys are compared with
	 * ==, so a match needs the event to pass the same key instance as the BuiltInLootTables
	 * constant.
	 */
	private LootPool.Builder getLootPool(ResourceKey<LootTable> key) {
		if (key == BuiltInLootTables.BASTION_TREASURE || key == BuiltInLootTables.NETHER_BRIDGE) {
			LootPool.Builder poolBuilder = LootPool.lootPool();
			if (key == BuiltInLootTables.NETHER_BRIDGE) {
				// Fortress chests get 1 to 3 rolls, each an even 1:1 choice between nothing and
				// one blaze rod, so on average 2 rolls × 1/2 = 1 rod.
				poolBuilder.setRolls(UniformGenerator.between(1F, 3F));
				poolBuilder.add(EmptyLootItem.emptyItem().setWeight(1));
				poolBuilder.add(LootItem.lootTableItem(Items.BLAZE_ROD).setWeight(1));
			} else {
				// Bastion treasure gets 2 to 6 rolls with a single entry, so every roll yields one
				// blaze rod, 4 on average.
				poolBuilder.setRolls(UniformGenerator.between(2F, 6F));
				poolBuilder.add(LootItem.lootTableItem(Items.BLAZE_ROD).setWeight(1));
			}
			return poolBuilder;
		}
		return null;
	}
}
