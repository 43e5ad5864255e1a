// Stand-in for Minecraft's LootTable: its pools.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

public class LootTable {

	public final List<LootPool> pools = new ArrayList<>();

	public void addPool(LootPool pool) {
		pools.add(pool);
	}

	/**
	 * Has no build(), unlike Minecraft's Builder.
	 */
	public static class Builder {

		private final LootTable table = new LootTable();

		public Builder withPool(LootPool.Builder pool) {
			table.addPool(pool.build());
			return this;
		}
	}
}
