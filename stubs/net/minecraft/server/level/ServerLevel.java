// Stand-in for Minecraft's ServerLevel: blocks, entities, players and chunks held in plain collections.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.dimension.end.EnderDragonFight;
import net.minecraft.world.phys.AABB;

public class ServerLevel extends Level implements WorldGenLevel {

	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	private final List<ServerPlayer> players = new ArrayList<>();
	private final ServerChunkCache chunkSource = new ServerChunkCache();
	/** The End's fight, told when a crystal is destroyed. */
	public EnderDragonFight dragonFight;

	@Override
	public ServerLevel getLevel() {
		return this;
	}

	@Override
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		// Flags are ignored and true is always returned; Minecraft's returns false when nothing
		// changed and sends block updates.
		blocks.put(pos, state);
		return true;
	}

	public BlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	@Override
	public boolean addFreshEntity(Entity entity) {
		return entities.add(entity);
	}

	/** The entities of that class, not removed, whose position lies in the box. */
	@Override
	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
		// Tests only the entity's position; Minecraft tests its bounding box against the box.
		return entities.stream().filter(entity -> type.isInstance(entity) && !entity.isRemoved() && box.contains(entity.getX(), entity.getY(), entity.getZ()))
				.map(type::cast).toList();
	}

	public List<EnderDragon> getDragons() {
		// Includes removed dragons, unlike Minecraft, which returns only living ones.
		return entities.stream().filter(EnderDragon.class::isInstance).map(EnderDragon.class::cast).toList();
	}

	public List<ServerPlayer> players() {
		return players;
	}

	public List<ServerPlayer> getPlayers(Predicate<? super ServerPlayer> filter) {
		return players.stream().filter(filter).toList();
	}

	public ServerChunkCache getChunkSource() {
		return chunkSource;
	}

	public ChunkAccess getChunk(int x, int z, ChunkStatus status, boolean load) {
		return chunkSource.getChunk(x, z, status, load);
	}

	/** The stand-in's blast only clears the block it starts in. */
	public void explode(Entity source, double x, double y, double z, float radius, Level.ExplosionInteraction interaction) {
		setBlock(BlockPos.containing(x, y, z), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
	}
}
