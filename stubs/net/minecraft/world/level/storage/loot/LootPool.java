// Stand-in for Minecraft's LootPool: how many rolls, over which weighted entries.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

/**
 * Keeps only rolls and item entries; Minecraft's pool also has bonus rolls, conditions and
 * functions.
 */
public record LootPool(UniformGenerator rolls, List<LootItem> entries) {

	public static Builder lootPool() {
		return new Builder();
	}

	@Override
	public String toString() {
		return rolls + " rolls over " + entries;
	}

	public static class Builder {

		private UniformGenerator rolls;
		private final List<LootItem> entries = new ArrayList<>();

		public Builder setRolls(UniformGenerator rolls) {
			this.rolls = rolls;
			return this;
		}

		public Builder add(LootItem.Builder entry) {
			entries.add(entry.build());
			return this;
		}

		public LootPool build() {
			return new LootPool(rolls, List.copyOf(entries));
		}
	}
}
