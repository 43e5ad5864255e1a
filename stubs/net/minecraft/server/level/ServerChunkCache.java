// Stand-in for Minecraft's ServerChunkCache: the loaded chunks and the tickets that hold chunks, in plain collections.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.status.ChunkStatus;

public class ServerChunkCache {

	public record Ticket(TicketType type, ChunkPos pos, int radius) {
	}

	public final Map<ChunkPos, LevelChunk> chunks = new HashMap<>();
	public final Set<Ticket> tickets = new HashSet<>();

	public void addTicketWithRadius(TicketType type, ChunkPos pos, int radius) {
		tickets.add(new Ticket(type, pos, radius));
	}

	public void removeTicketWithRadius(TicketType type, ChunkPos pos, int radius) {
		tickets.remove(new Ticket(type, pos, radius));
	}

	/** Only chunks that are loaded: the stand-in generates none. */
	public ChunkAccess getChunk(int x, int z, ChunkStatus status, boolean load) {
		// status and load are ignored: an unloaded chunk gives null even when load is true, where
		// Minecraft would load it.
		return chunks.get(new ChunkPos(x, z));
	}
}
