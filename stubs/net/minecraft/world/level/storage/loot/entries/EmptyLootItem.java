// Stand-in for Minecraft's EmptyLootItem: an entry that yields nothing.
package net.minecraft.world.level.storage.loot.entries;

public class EmptyLootItem {

	/**
	 * Gives a null-item LootItem, not a separate entry type.
	 */
	public static LootItem.Builder emptyItem() {
		return LootItem.lootTableItem(null);
	}
}
