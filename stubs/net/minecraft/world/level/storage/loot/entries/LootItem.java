// Stand-in for Minecraft's LootItem: a loot entry of one item, or of nothing, with its weight.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.Item;

/**
 * Stands for empty entries too, with a null item; Minecraft uses EmptyLootItem.
 */
public record LootItem(Item item, int weight) {

	public static Builder lootTableItem(Item item) {
		return new Builder(item);
	}

	@Override
	public String toString() {
		return (item == null ? "empty" : item.name()) + " w" + weight;
	}

	public static class Builder {

		private final Item item;
		private int weight = 1;

		private Builder(Item item) {
			this.item = item;
		}

		public Builder setWeight(int weight) {
			this.weight = weight;
			return this;
		}

		public LootItem build() {
			return new LootItem(item, weight);
		}
	}
}
