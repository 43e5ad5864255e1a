// Stand-in for Minecraft's EnderDragonFight: the boss bar, the arena's chunk tickets, the crystal count, the exit portal and the gateway.
package net.minecraft.world.level.dimension.end;

import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.FullChunkStatus;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.TicketType;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.levelgen.feature.EndPodiumFeature;
import net.minecraft.world.level.levelgen.feature.EndSpikeFeature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.saveddata.SavedData;

public class EnderDragonFight extends SavedData {

	/** The radius in chunks that the arena ticket holds, and that must be loaded for the fight to run. */
	public static final int ARENA_TICKET_LEVEL = 1;
	public static final BlockPos FIRST_GATEWAY = new BlockPos(96, 75, 0);

	private ServerBossEvent dragonEvent;
	private boolean hasPreviouslyKilledDragon;
	private boolean dragonKilled;
	private boolean needsStateScanning = true;
	private int crystalsAlive;
	private ServerLevel level;
	private BlockPos origin;
	private BlockPos exitPortalLocation;
	private Predicate<Entity> validPlayer;

	public void init(ServerLevel level, long seed, BlockPos origin) {
		this.level = level;
		this.origin = origin;
		this.validPlayer = EntitySelector.withinDistance(origin.getX(), 128 + origin.getY(), origin.getZ(), 192.0);
		this.dragonEvent = new ServerBossEvent(new UUID(seed, 0L), Component.translatable("entity.minecraft.ender_dragon"), BossEvent.BossBarColor.PINK,
				BossEvent.BossBarOverlay.PROGRESS);
	}

	/**
	 * Runs the full check on every call; Minecraft's fight rescans players only every 20 ticks and
	 * does far more, such as respawn and portal handling.
	 */
	public void tick() {
		dragonEvent.setVisible(!dragonKilled);
		dragonEvent.removeAllPlayers();
		level.getPlayers(validPlayer).forEach(dragonEvent::addPlayer);
		if (!dragonEvent.getPlayers().isEmpty()) {
			level.getChunkSource().addTicketWithRadius(TicketType.DRAGON, new ChunkPos(origin), ARENA_TICKET_LEVEL);
			if (isArenaLoaded()) {
				if (needsStateScanning) {
					scanState();
					needsStateScanning = false;
				}
				if (!dragonKilled) {
					findOrCreateDragon();
					updateCrystalCount();
				}
			}
		} else {
			level.getChunkSource().removeTicketWithRadius(TicketType.DRAGON, new ChunkPos(origin), ARENA_TICKET_LEVEL);
		}
	}

	private void scanState() {
		if (exitPortalLocation == null) {
			spawnExitPortal(false);
		}
		if (level.getDragons().isEmpty()) {
			dragonKilled = true;
		}
	}

	private void findOrCreateDragon() {
		if (level.getDragons().isEmpty()) {
			level.addFreshEntity(new EnderDragon());
		}
	}

	private void updateCrystalCount() {
		crystalsAlive = 0;
		for (EndSpikeFeature.EndSpike spike : EndSpikeFeature.getSpikesForLevel(level)) {
			crystalsAlive += level.getEntitiesOfClass(EndCrystal.class, spike.getTopBoundingBox()).size();
		}
	}

	public int aliveCrystals() {
		return crystalsAlive;
	}

	/**
	 * Only recounts here; Minecraft's fight also tells the living dragon that a crystal was
	 * destroyed.
	 */
	public void onCrystalDestroyed(EndCrystal crystal, DamageSource source) {
		updateCrystalCount();
	}

	protected void spawnExitPortal(boolean active) {
		if (exitPortalLocation == null) {
			// A fixed height above the origin in this stub; Minecraft's fight finds the location
			// from the terrain heightmap.
			exitPortalLocation = origin.above(64);
		}
		new EndPodiumFeature(active).place(new FeaturePlaceContext<>(level, RandomSource.create(0L), exitPortalLocation));
	}

	protected void spawnNewGateway() {
		// Always the same spot here; Minecraft's fight takes the next of several shuffled gateway
		// positions and places them through a feature.
		level.setBlock(FIRST_GATEWAY, Blocks.END_GATEWAY.defaultBlockState(), Block.UPDATE_ALL);
	}

	public boolean isArenaLoaded() {
		return ChunkPos.rangeClosed(new ChunkPos(origin), ARENA_TICKET_LEVEL).allMatch(pos -> level.getChunk(pos.x(), pos.z(), ChunkStatus.FULL, false) instanceof LevelChunk chunk
				&& chunk.getFullStatus().isOrAfter(FullChunkStatus.BLOCK_TICKING));
	}

	public ServerBossEvent getDragonEvent() {
		return dragonEvent;
	}

	public boolean hasPreviouslyKilledDragon() {
		return hasPreviouslyKilledDragon;
	}

	public boolean isDragonKilled() {
		return dragonKilled;
	}
}
