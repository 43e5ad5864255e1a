// Stand-in for Minecraft's built-in loot table keys: the ones the mod and the game main name.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceKey;

/**
 * Holds three of Minecraft's many keys.
 */
public class BuiltInLootTables {

	public static final ResourceKey<LootTable> NETHER_BRIDGE = new ResourceKey<>("chests/nether_bridge");
	public static final ResourceKey<LootTable> BASTION_TREASURE = new ResourceKey<>("chests/bastion_treasure");
	public static final ResourceKey<LootTable> SIMPLE_DUNGEON = new ResourceKey<>("chests/simple_dungeon");
}
