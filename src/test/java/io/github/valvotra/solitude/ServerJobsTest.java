/*
 * Checks the mod's server-side changes by driving fresh worlds through Main's helpers: data filled
 * at mod start, loot table additions, spike and podium generation, a crystal fight with no dragon,
 * the arena-loaded check and the respawn beams. Only the exit position and the spike list are
 * shared. Every test builds its own ServerLevel, so blocks, entities, tickets and fight state
 * never carry over. The mod is loaded once, before any test.
 */
package io.github.valvotra.solitude;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import io.github.valvotra.solitude.client.SolitudeClient;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.FullChunkStatus;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent.BossBarColor;
import net.minecraft.world.BossEvent.BossBarOverlay;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.dimension.end.DragonRespawnStage;
import net.minecraft.world.level.dimension.end.EnderDragonFight;
import net.minecraft.world.level.levelgen.feature.EndSpikeFeature;
import net.minecraft.world.level.levelgen.feature.EndSpikeFeature.EndSpike;
import net.minecraft.world.level.levelgen.feature.configurations.EndSpikeConfiguration;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.LootTableLoadEvent;

class ServerJobsTest {

	private static final BlockPos EXIT = Main.EXIT_PORTAL;
	/**
	 * The fight test indexes this list by alive - 1, so it walks the spikes from the last to the
	 * first.
	 */
	private static final List<EndSpike> SPIKES = EndSpikeFeature.getSpikesForLevel(null);

	@BeforeAll
	static void loadMod() {
		ModLoader.load(Dist.CLIENT);
	}

	@Test
	void modStartFillsAllowedTypesAndReplacements() {
		assertEquals(56, Solitude.ALLOWED_TYPES.size());
		assertTrue(Solitude.ALLOWED_TYPES.contains(EntityType.END_CRYSTAL));
		assertEquals(10, SolitudeClient.TRANSLATION_REPLACEMENTS.size());
	}

	/**
	 * Posts the load event on a fresh, empty table, so the returned pools are only what listeners
	 * added; a key no listener touches gives an empty list.
	 */
	private static List<LootPool> loadLootTable(ResourceKey<LootTable> key) {
		LootTable table = new LootTable();
		NeoForge.EVENT_BUS.post(new LootTableLoadEvent(key, table));
		return table.pools;
	}

	@Test
	void lootTablesGainBlazeRodPools() {
		// Nether bridge gains one pool, uniform 1 to 3, of two weight-1 entries: a null item and a
		// blaze rod. Bastion treasure gains a 2 to 6 pool of the rod alone.
		assertEquals(List.of(new LootPool(new UniformGenerator(1, 3), List.of(new LootItem(null, 1), new LootItem(Items.BLAZE_ROD, 1)))),
				loadLootTable(BuiltInLootTables.NETHER_BRIDGE));
		assertEquals(List.of(new LootPool(new UniformGenerator(2, 6), List.of(new LootItem(Items.BLAZE_ROD, 1)))), loadLootTable(BuiltInLootTables.BASTION_TREASURE));
		assertEquals(List.of(), loadLootTable(BuiltInLootTables.SIMPLE_DUNGEON));
	}

	@Test
	void onlyGuardedSpikesGetObsidianAndOnlyNarrowOnesAtTheTop() {
		ServerLevel level = new ServerLevel();
		for (EndSpike spike : SPIKES) {
			new EndSpikeFeature(null).placeSpike(level, RandomSource.create(0L), new EndSpikeConfiguration(null), spike);
			// The layer just below the top is obsidian only on guarded spikes narrower than 3, for
			// example a guarded spike of radius 2. The layer 3 above the top is obsidian on every
			// guarded spike and never on an unguarded one.
			assertEquals(spike.isGuarded() && spike.getRadius() < 3, Main.isObsidianLayer(level, spike, spike.getHeight() - 1));
			assertEquals(spike.isGuarded(), Main.isObsidianLayer(level, spike, spike.getHeight() + 3));
		}
	}

	@Test
	void inactivePodiumGetsOneCentreCrystalAndActiveNone() {
		ServerLevel level = new ServerLevel();
		BlockPos active = new BlockPos(100, 64, 0);
		Main.placePodium(level, false, EXIT);
		// Placing the inactive podium twice at the same origin must still leave one crystal, not
		// two.
		Main.placePodium(level, false, EXIT);
		Main.placePodium(level, true, active);
		List<EndCrystal> crystals = Main.crystalsNear(level, EXIT);
		assertEquals(1, crystals.size());
		EndCrystal crystal = crystals.getFirst();
		// The crystal stands at the block centre, 4 above the origin at (0.5, 68.0, 0.5),
		// invulnerable and with its base hidden.
		assertEquals(List.of(0.5, 68.0, 0.5, true, false), List.of(crystal.getX(), crystal.getY(), crystal.getZ(), crystal.isInvulnerable(), crystal.showsBottom()));
		assertEquals(Blocks.FIRE.defaultBlockState(), level.getBlockState(crystal.blockPosition()));
		assertEquals(List.of(), Main.crystalsNear(level, active));
	}

	private static void hit(ServerLevel level, EndCrystal crystal) {
		crystal.hurtServer(level, new DamageSource(false), 1.0F);
	}

	@Test
	void crystalFightIsWonByTheCentreCrystalLast() {
		ServerLevel level = new ServerLevel();
		EnderDragonFight fight = Main.arena(level);
		ServerPlayer far = new ServerPlayer();
		// A player 1000 blocks away still joins the bar, so the bar counts 2 players together with
		// the one arena places at the portal.
		far.snapTo(1000, 64, 0);
		level.players().add(far);
		fight.tick();
		ServerBossEvent bar = fight.getDragonEvent();
		assertEquals("solitude.end_fight.title", ((MutableComponent) bar.getName()).key());
		assertEquals(List.of(BossBarColor.PINK, BossBarOverlay.NOTCHED_20, 1.0F, 2), List.of(bar.getColor(), bar.getOverlay(), bar.getProgress(), bar.getPlayers().size()));
		assertEquals(List.of(), level.getDragons());
		assertEquals(20, Main.spikeTickets(level));
		List<ServerPlayer> players = List.copyOf(level.players());
		level.players().clear();
		fight.tick();
		// While players are present, all 20 spike chunks hold a dragon ticket. One tick with no
		// players drops that to 0, and the players are put back for the rest of the test.
		assertEquals(0, Main.spikeTickets(level));
		level.players().addAll(players);

		// Each round hits the centre first, and it must survive while spike crystals remain; then
		// it hits one spike crystal. Progress follows (alive - 1) / 20, so it is 19 / 20 = 0.95
		// after the first round. The last round skips the check because the bar then turns purple
		// at full progress.
		for (int alive = 20; alive > 0; alive--) {
			EndCrystal spikeCrystal = level.getEntitiesOfClass(EndCrystal.class, SPIKES.get(alive - 1).getTopBoundingBox()).getFirst();
			assertEquals(EXIT.above(2), spikeCrystal.getBeamTarget());
			EndCrystal centre = Main.crystalsNear(level, EXIT).getFirst();
			hit(level, centre);
			assertFalse(centre.isRemoved());
			hit(level, spikeCrystal);
			if (alive > 1) {
				assertEquals((alive - 1) / 20.0F, bar.getProgress());
			}
		}
		EndCrystal centre = Main.crystalsNear(level, EXIT).getFirst();
		assertFalse(centre.isInvulnerable());
		assertEquals(List.of(BossBarColor.PURPLE, BossBarOverlay.PROGRESS, 1.0F), List.of(bar.getColor(), bar.getOverlay(), bar.getProgress()));

		hit(level, centre);
		assertFalse(bar.isVisible());
		assertEquals(Blocks.END_PORTAL.defaultBlockState(), level.getBlockState(new BlockPos(1, 64, 0)));
		assertEquals(Blocks.END_GATEWAY.defaultBlockState(), level.getBlockState(EnderDragonFight.FIRST_GATEWAY));
		assertEquals(List.of(true, true, true), List.of(fight.hasPreviouslyKilledDragon(), fight.isDragonKilled(), fight.isDirty()));
	}

	@Test
	void centreCrystalKilledEarlyIsReplaced() {
		ServerLevel level = new ServerLevel();
		EnderDragonFight fight = Main.arena(level);
		fight.tick();
		// Damage built with true destroys the protected centre crystal early. A new invulnerable
		// crystal must take its place with fire in its block, and the fight must not count as won.
		Main.crystalsNear(level, EXIT).getFirst().hurtServer(level, new DamageSource(true), 1.0F);
		List<EndCrystal> centre = Main.crystalsNear(level, EXIT);
		assertEquals(1, centre.size());
		assertTrue(centre.getFirst().isInvulnerable());
		assertEquals(Blocks.FIRE.defaultBlockState(), level.getBlockState(centre.getFirst().blockPosition()));
		assertFalse(fight.isDragonKilled());
	}

	@Test
	void arenaIsNotLoadedWhileASpikeChunkIsNotLoadedOrNotTicking() {
		ServerLevel level = new ServerLevel();
		EnderDragonFight fight = Main.arena(level);
		assertTrue(fight.isArenaLoaded());
		ChunkPos spikeChunk = new ChunkPos(new BlockPos(SPIKES.getFirst().getCenterX(), 0, SPIKES.getFirst().getCenterZ()));
		// One spike chunk that is only FULL, while the others are block-ticking, makes the arena
		// count as not loaded; a missing chunk does the same.
		level.getChunkSource().chunks.put(spikeChunk, new LevelChunk(FullChunkStatus.FULL));
		assertFalse(fight.isArenaLoaded());
		level.getChunkSource().chunks.remove(spikeChunk);
		assertFalse(fight.isArenaLoaded());
	}

	@Test
	void respawnBeamsAimAboveTheExitPortal() {
		ServerLevel level = new ServerLevel();
		EnderDragonFight fight = Main.arena(level);
		fight.tick();
		EndCrystal centre = Main.crystalsNear(level, EXIT).getFirst();
		List<EndCrystal> crystals = List.of(new EndCrystal());
		EndSpike spike = SPIKES.getFirst();
		DragonRespawnStage.START.tick(level, fight, crystals, 0);
		// Respawn crystals aim 3 above the exit, while spike crystals during the fight aim 2 above
		// it.
		assertEquals(EXIT.above(3), crystals.getFirst().getBeamTarget());
		DragonRespawnStage.SUMMONING_PILLARS.tick(level, fight, crystals, 0);
		// During pillar summoning the centre crystal points one block above the first spike's top.
		// At tick 39 the rebuilt spike's newest crystal aims at the exit, and summoning the dragon
		// then clears the centre's target.
		assertEquals(new BlockPos(spike.getCenterX(), spike.getHeight() + 1, spike.getCenterZ()), centre.getBeamTarget());
		DragonRespawnStage.SUMMONING_PILLARS.tick(level, fight, crystals, 39);
		assertEquals(EXIT.above(3), level.getEntitiesOfClass(EndCrystal.class, spike.getTopBoundingBox()).getLast().getBeamTarget());
		DragonRespawnStage.SUMMONING_DRAGON.tick(level, fight, crystals, 0);
		assertNull(centre.getBeamTarget());
		assertEquals(EXIT.above(3), crystals.getFirst().getBeamTarget());
	}
}
