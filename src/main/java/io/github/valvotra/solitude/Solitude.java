package io.github.valvotra.solitude;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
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
	 * Static and filled only by the constructor, so it stays empty until the mod instance is
	 * built. Constructing again re-adds the same types, which the set ignores.
	 */
	public static final Set<EntityType<?>> ALLOWED_TYPES = new HashSet<>();
	public static final int END_SPIKE_COUNT = 20;

	public Solitude() {
	// Set.of throws on a duplicate or null element, so listing a type twice here fails mod
	// construction.
	ALLOWED_TYPES.addAll(Set.of(EntityTypes.ACACIA_BOAT, EntityTypes.ACACIA_CHEST_BOAT,
			EntityTypes.BAMBOO_CHEST_RAFT, EntityTypes.BAMBOO_RAFT, EntityTypes.BIRCH_BOAT,
			EntityTypes.BIRCH_CHEST_BOAT, EntityTypes.CHERRY_BOAT, EntityTypes.CHERRY_CHEST_BOAT,
			EntityTypes.DARK_OAK_BOAT, EntityTypes.DARK_OAK_CHEST_BOAT, EntityTypes.JUNGLE_BOAT,
			EntityTypes.JUNGLE_CHEST_BOAT, EntityTypes.MANGROVE_BOAT, EntityTypes.MANGROVE_CHEST_BOAT,
			EntityTypes.OAK_BOAT, EntityTypes.OAK_CHEST_BOAT, EntityTypes.PALE_OAK_BOAT,
			EntityTypes.PALE_OAK_CHEST_BOAT, EntityTypes.SPRUCE_BOAT, EntityTypes.SPRUCE_CHEST_BOAT,
			EntityTypes.AREA_EFFECT_CLOUD, EntityTypes.ARMOR_STAND, EntityTypes.ARROW, EntityTypes.BLOCK_DISPLAY,
			EntityTypes.MINECART, EntityTypes.HOPPER_MINECART, EntityTypes.TNT_MINECART, EntityTypes.FURNACE_MINECART,
			EntityTypes.CHEST_MINECART, EntityTypes.COMMAND_BLOCK_MINECART, EntityTypes.EGG, EntityTypes.ENDER_PEARL,
			EntityTypes.END_CRYSTAL, EntityTypes.EXPERIENCE_BOTTLE, EntityTypes.EXPERIENCE_ORB, EntityTypes.EYE_OF_ENDER,
			EntityTypes.FALLING_BLOCK, EntityTypes.FIREWORK_ROCKET, EntityTypes.GLOW_ITEM_FRAME,
			EntityTypes.INTERACTION, EntityTypes.ITEM, EntityTypes.ITEM_DISPLAY,
			EntityTypes.ITEM_FRAME, EntityTypes.LEASH_KNOT, EntityTypes.LIGHTNING_BOLT, EntityTypes.MARKER,
			EntityTypes.PAINTING, EntityTypes.SPLASH_POTION, EntityTypes.LINGERING_POTION, EntityTypes.SNOWBALL,
			EntityTypes.SPECTRAL_ARROW, EntityTypes.TEXT_DISPLAY, EntityTypes.TNT, EntityTypes.TRIDENT,
			EntityTypes.WIND_CHARGE, EntityTypes.FISHING_BOBBER));

		// Runs for every loot table load. A pool is added only for tables that getLootTable
		// recognises.
		NeoForge.EVENT_BUS.addListener((LootTableLoadEvent event) -> {
			LootPool.Builder table = getLootTable(event.getKey());
			if (table != null){
				event.getTable().addPool(table.build());
			}
		});
	}

	/**
	 * Keys are compared by reference, not equals. Any other table gets null and is left unchanged.
	 */
	private LootPool.Builder getLootTable(ResourceKey<LootTable> key) {
		if (key == BuiltInLootTables.BASTION_TREASURE || key == BuiltInLootTables.NETHER_BRIDGE) {
			LootPool.Builder poolBuilder = LootPool.lootPool();
			if (key == BuiltInLootTables.NETHER_BRIDGE) {
				// Nether fortress: 1 to 3 rolls, and each roll has an even chance of nothing or
				// one blaze rod, so a chest gains 0 to 3 rods.
				poolBuilder.setRolls(UniformGenerator.between(1F, 3F));
				poolBuilder.add(EmptyLootItem.emptyItem().setWeight(1));
				poolBuilder.add(LootItem.lootTableItem(Items.BLAZE_ROD).setWeight(1));
			} else {
				// Bastion treasure has no empty entry, so every roll yields a rod: 2 to 6 extra
				// rods per chest.
				poolBuilder.setRolls(UniformGenerator.between(2F, 6F));
				poolBuilder.add(LootItem.lootTableItem(Items.BLAZE_ROD).setWeight(1));
			}
			return poolBuilder;
		}
		return null;
	}
}
