// Stand-in for NeoForge's LootTableLoadEvent: posted for each loot table as it loads.
package net.neoforged.neoforge.event;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.bus.api.Event;

/**
 * Cannot be cancelled or have its table replaced, unlike NeoForge's event.
 */
public class LootTableLoadEvent extends Event {

	private final ResourceKey<LootTable> key;
	private final LootTable table;

	public LootTableLoadEvent(ResourceKey<LootTable> key, LootTable table) {
		this.key = key;
		this.table = table;
	}

	public ResourceKey<LootTable> getKey() {
		return key;
	}

	public LootTable getTable() {
		return table;
	}
}
