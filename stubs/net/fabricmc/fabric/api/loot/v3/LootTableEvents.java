// Stand-in for Fabric API's LootTableEvents, for the older Fabric classes only: listeners are kept, and nothing fires them.
package net.fabricmc.fabric.api.loot.v3;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public final class LootTableEvents {

	public static final Event MODIFY = new Event();

	public interface Modify {
		void modifyLootTable(ResourceKey<LootTable> key, LootTable.Builder tableBuilder, LootTableSource source, Object registries);
	}

	public enum LootTableSource {
		VANILLA, DATA_PACK;

		public boolean isBuiltin() {
			return this == VANILLA;
		}
	}

	public static final class Event {

		private final List<Modify> listeners = new ArrayList<>();

		public void register(Modify listener) {
			listeners.add(listener);
		}
	}
}
