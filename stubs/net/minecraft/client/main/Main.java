// Stand-in for Minecraft's client main: does the host's part (the loader stand-in loads the mod on the client side), then plays each job of the mod once on small input of its own and prints what came out.
package net.minecraft.client.main;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;

import io.github.valvotra.solitude.Solitude;
import io.github.valvotra.solitude.client.SolitudeClient;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EnderDragonRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundDeleteChatPacket;
import net.minecraft.network.protocol.game.ClientboundDisguisedChatPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerChatPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerCombatKillPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoRemovePacket;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoUpdatePacket;
import net.minecraft.network.protocol.game.ClientboundTrackedWaypointPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.FullChunkStatus;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.dimension.end.DragonRespawnStage;
import net.minecraft.world.level.dimension.end.EnderDragonFight;
import net.minecraft.world.level.levelgen.feature.EndPodiumFeature;
import net.minecraft.world.level.levelgen.feature.EndSpikeFeature;
import net.minecraft.world.level.levelgen.feature.EndSpikeFeature.EndSpike;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.EndSpikeConfiguration;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.LootTableLoadEvent;

/**
 * Minecraft's Main only parses launch options and starts the game. The static helpers below exist
 * only here, and the tests share them.
 */
public class Main {

	/** Where the arena's fight puts the exit portal: 64 above its origin. */
	public static final BlockPos EXIT_PORTAL = new BlockPos(0, 64, 0);

	public static void main(String[] args) {
		ModLoader.load(Dist.CLIENT);
		System.out.println("J1 mod start: " + Solitude.ALLOWED_TYPES.size() + " allowed types, " + SolitudeClient.TRANSLATION_REPLACEMENTS.size()
				+ " translation replacements, e.g. menu.multiplayer -> " + SolitudeClient.TRANSLATION_REPLACEMENTS.get("menu.multiplayer"));

		StringBuilder loot = new StringBuilder("J2 loot tables:");
		for (ResourceKey<LootTable> key : List.of(BuiltInLootTables.NETHER_BRIDGE, BuiltInLootTables.BASTION_TREASURE, BuiltInLootTables.SIMPLE_DUNGEON)) {
			LootTable table = new LootTable();
			NeoForge.EVENT_BUS.post(new LootTableLoadEvent(key, table));
			loot.append(' ').append(key.location()).append(" gains ").append(table.pools).append(';');
		}
		System.out.println(loot);

		ServerLevel level = new ServerLevel();
		StringBuilder spikes = new StringBuilder("J3 spikes (radius, g = guarded: 5x5 obsidian at height-1 / height+3):");
		for (EndSpike spike : EndSpikeFeature.getSpikesForLevel(level)) {
			new EndSpikeFeature(null).placeSpike(level, RandomSource.create(0L), new EndSpikeConfiguration(null), spike);
			spikes.append(String.format(" r%d%s %s/%s", spike.getRadius(), spike.isGuarded() ? "g" : "", isObsidianLayer(level, spike, spike.getHeight() - 1),
					isObsidianLayer(level, spike, spike.getHeight() + 3)));
		}
		System.out.println(spikes);

		BlockPos activeOrigin = new BlockPos(100, 64, 0);
		placePodium(level, false, EXIT_PORTAL);
		placePodium(level, false, EXIT_PORTAL);
		placePodium(level, true, activeOrigin);
		System.out.println("J4 podiums: inactive, placed twice " + describe(level, crystalsNear(level, EXIT_PORTAL)) + "; active " + crystalsNear(level, activeOrigin));

		fight();
		respawn();

		StringBuilder keys = new StringBuilder("J7 translated keys:");
		for (String key : List.of("menu.multiplayer", "options.multiplayer.title", "menu.singleplayer")) {
			keys.append(' ').append(key).append(" -> ").append(Component.translatable(key)).append(" \"").append(Component.translatable(key).getString()).append("\";");
		}
		System.out.println(keys);

		TitleScreen screen = new TitleScreen();
		screen.init();
		StringBuilder buttons = new StringBuilder("J8 title screen buttons:");
		screen.children.forEach(child -> buttons.append(" y").append(((Button) child).getY()).append(' ').append(((Button) child).getMessage().getString()).append(';'));
		System.out.println(buttons + " Realms notification screen: " + screen.realmsNotificationsScreen);

		Minecraft minecraft = new Minecraft();
		String offline = minecraft.createTitle();
		minecraft.connection = new ClientPacketListener(minecraft, null, null);
		System.out.println("J9 window title: not connected \"" + offline + "\", connected \"" + minecraft.createTitle() + "\"");

		// At time 40 the offset is 0.4, and 0.4 / -0.01 rounds to -40, which is why the printed
		// time comes out negated.
		EnderDragonRenderer.submitCrystalBeams(0, 0, 0, 40, new PoseStack(), (poseStack, textureOffset, lightCoords) -> System.out.println(
				String.format("J10 beam at time 40: texture offset %.2f", textureOffset) + ", so the time drawn is " + Math.round(textureOffset / -0.01F)), 0);

		quietClient();
	}

	private static void fight() {
		ServerLevel level = new ServerLevel();
		EnderDragonFight fight = arena(level);
		ServerPlayer far = new ServerPlayer();
		far.snapTo(1000, 64, 0);
		level.players().add(far);
		fight.tick();
		ServerBossEvent bar = fight.getDragonEvent();
		System.out.println("J5 fight started: bar " + bar.getName() + " \"" + bar.getName().getString() + "\" " + describe(bar) + ", players on the bar "
				+ bar.getPlayers().size() + ", dragons " + level.getDragons().size() + ", spike chunks with a dragon ticket " + spikeTickets(level)
				+ ", spike crystal beams aim at " + level.getEntitiesOfClass(EndCrystal.class, new AABB(-64, -64, -64, 64, 320, 64)).stream()
				.filter(crystal -> crystal.getBeamTarget() != null).map(EndCrystal::getBeamTarget).distinct().toList());
		List<ServerPlayer> players = List.copyOf(level.players());
		level.players().clear();
		fight.tick();
		System.out.println("J5 players left: spike chunks with a dragon ticket " + spikeTickets(level));
		level.players().addAll(players);
		fight.tick();

		EndCrystal centre = crystalsNear(level, EXIT_PORTAL).getFirst();
		// hurtServer's result is negated, so refused is true when the centre crystal turns the hit
		// away. The damage built with true then destroys it early.
		boolean refused = !centre.hurtServer(level, new DamageSource(false), 1.0F);
		centre.hurtServer(level, new DamageSource(true), 1.0F);
		System.out.println("J5 centre crystal: refuses a hit while spike crystals remain " + refused + ", killed early and replaced by " + describe(level, crystalsNear(level, EXIT_PORTAL)));
		List<Float> progress = new ArrayList<>();
		for (EndSpike spike : EndSpikeFeature.getSpikesForLevel(level)) {
			level.getEntitiesOfClass(EndCrystal.class, spike.getTopBoundingBox()).getFirst().hurtServer(level, new DamageSource(false), 1.0F);
			progress.add(bar.getProgress());
		}
		System.out.println("J5 spike crystals destroyed one by one, bar progress " + progress + "; then bar " + describe(bar) + ", centre invulnerable "
				+ crystalsNear(level, EXIT_PORTAL).getFirst().isInvulnerable());
		crystalsNear(level, EXIT_PORTAL).getFirst().hurtServer(level, new DamageSource(false), 1.0F);
		System.out.println("J5 centre destroyed last: bar visible " + bar.isVisible() + ", beside the exit portal " + level.getBlockState(new BlockPos(1, 64, 0)).block().name() + ", gateway " + level.getBlockState(EnderDragonFight.FIRST_GATEWAY).block().name()
				+ ", previously killed " + fight.hasPreviouslyKilledDragon() + ", dragon killed " + fight.isDragonKilled() + ", dirty " + fight.isDirty());
		boolean loaded = fight.isArenaLoaded();
		EndSpike first = EndSpikeFeature.getSpikesForLevel(level).getFirst();
		level.getChunkSource().chunks.remove(new ChunkPos(new BlockPos(first.getCenterX(), 0, first.getCenterZ())));
		System.out.println("J5 arena loaded " + loaded + "; with one spike chunk unloaded " + fight.isArenaLoaded());
	}

	private static void respawn() {
		ServerLevel level = new ServerLevel();
		EnderDragonFight fight = arena(level);
		fight.tick();
		EndCrystal centre = crystalsNear(level, EXIT_PORTAL).getFirst();
		List<EndCrystal> crystals = List.of(new EndCrystal(), new EndCrystal(), new EndCrystal(), new EndCrystal());
		EndSpike first = EndSpikeFeature.getSpikesForLevel(level).getFirst();
		DragonRespawnStage.START.tick(level, fight, crystals, 0);
		StringBuilder line = new StringBuilder("J6 respawn beams: start " + crystals.getFirst().getBeamTarget());
		DragonRespawnStage.SUMMONING_PILLARS.tick(level, fight, crystals, 0);
		line.append(", pillar beam start ").append(crystals.getFirst().getBeamTarget()).append(" with the centre crystal at ").append(centre.getBeamTarget());
		DragonRespawnStage.SUMMONING_PILLARS.tick(level, fight, crystals, 39);
		line.append(", rebuilt spike's crystal aims at ").append(level.getEntitiesOfClass(EndCrystal.class, first.getTopBoundingBox()).getLast().getBeamTarget());
		DragonRespawnStage.SUMMONING_DRAGON.tick(level, fight, crystals, 0);
		System.out.println(line + ", summoning " + crystals.getFirst().getBeamTarget() + " with the centre crystal at " + centre.getBeamTarget());
	}

	private static void quietClient() {
		Minecraft minecraft = new Minecraft();
		minecraft.player = new LocalPlayer(new GameProfile(new UUID(0L, 1L), "local"));
		ClientPacketListener listener = new ClientPacketListener(minecraft, null, null);
		ClientboundPlayerInfoUpdatePacket update = playerInfoUpdate(minecraft.player.getGameProfile(), new GameProfile(new UUID(0L, 2L), "other"),
				new GameProfile(new UUID(0L, 3L), "another"));
		listener.handlePlayerInfoUpdate(update);
		listener.handlePlayerChat(new ClientboundPlayerChatPacket("hello"));
		listener.handleDisguisedChat(new ClientboundDisguisedChatPacket("hello from the server"));
		listener.handleDeleteChat(new ClientboundDeleteChatPacket("hello"));
		listener.handlePlayerCombatKill(new ClientboundPlayerCombatKillPacket("local was slain"));
		listener.handlePlayerInfoRemove(new ClientboundPlayerInfoRemovePacket(List.of(new UUID(0L, 1L))));
		listener.handleWaypoint(new ClientboundTrackedWaypointPacket("other"));
		listener.handlePlayerInfoUpdate(update);
		System.out.println("J11 quiet client: player entries " + listener.getOnlinePlayers().stream().map(info -> info.getProfile().name() + " " + info.getLatency() + "ms").toList()
				+ ", social registrations " + minecraft.getPlayerSocialManager().players.size() + ", chat " + listener.chat + ", waypoints " + listener.waypoints + "; local player killed, screen " + minecraft.screen);
	}

	/** An update that adds each player with a latency of 42 ms. */
	public static ClientboundPlayerInfoUpdatePacket playerInfoUpdate(GameProfile... profiles) {
		List<ClientboundPlayerInfoUpdatePacket.Entry> entries = new ArrayList<>();
		for (GameProfile profile : profiles) {
			entries.add(new ClientboundPlayerInfoUpdatePacket.Entry(profile.id(), profile, 42));
		}
		// EnumSet.allOf lists every action for every entry.
		return new ClientboundPlayerInfoUpdatePacket(EnumSet.allOf(ClientboundPlayerInfoUpdatePacket.Action.class), entries);
	}

	/** An End arena: chunks loaded and block-ticking, the twenty spikes with their crystals, a player at the exit portal, the fight started at the origin. */
	public static EnderDragonFight arena(ServerLevel level) {
		// Radius 3 around chunk (0, 0) gives 7 x 7 = 49 block-ticking chunks, -3 to 3 on each
		// axis. These are put in before the spikes and the fight are built.
		ChunkPos.rangeClosed(new ChunkPos(BlockPos.ZERO), 3).forEach(pos -> level.getChunkSource().chunks.put(pos, new LevelChunk(FullChunkStatus.BLOCK_TICKING)));
		for (EndSpike spike : EndSpikeFeature.getSpikesForLevel(level)) {
			new EndSpikeFeature(null).placeSpike(level, RandomSource.create(0L), new EndSpikeConfiguration(null), spike);
		}
		ServerPlayer player = new ServerPlayer();
		player.snapTo(0.5, 65, 0.5);
		level.players().add(player);
		level.dragonFight = new EnderDragonFight();
		level.dragonFight.init(level, 0L, BlockPos.ZERO);
		return level.dragonFight;
	}

	public static void placePodium(ServerLevel level, boolean active, BlockPos origin) {
		new EndPodiumFeature(active).place(new FeaturePlaceContext<>(level, RandomSource.create(0L), origin));
	}

	/** The crystals where a podium's centre crystal stands: 1 block sideways and 10 up or down. */
	public static List<EndCrystal> crystalsNear(ServerLevel level, BlockPos origin) {
		// AABB(origin) is one block, so for (0, 64, 0) the box spans x and z from -1 to 2 and y
		// from 54 to 75. That box holds a centre crystal at (0.5, 68.0, 0.5).
		return level.getEntitiesOfClass(EndCrystal.class, new AABB(origin).inflate(1.0, 10.0, 1.0));
	}

	public static boolean isObsidianLayer(ServerLevel level, EndSpike spike, int y) {
		// Checks the 5 x 5 square centred on the spike at height y and returns false at the first
		// block that is not default obsidian, so all 25 must match. The spike's radius is not
		// used.
		for (BlockPos pos : BlockPos.betweenClosed(spike.getCenterX() - 2, y, spike.getCenterZ() - 2, spike.getCenterX() + 2, y, spike.getCenterZ() + 2)) {
			if (!level.getBlockState(pos).equals(Blocks.OBSIDIAN.defaultBlockState())) {
				return false;
			}
		}
		return true;
	}

	/** How many spikes' chunks hold a dragon ticket. */
	public static long spikeTickets(ServerLevel level) {
		// Counts spikes, not tickets: a spike counts once if any dragon ticket sits in its
		// centre's chunk, so the result runs from 0 to the number of spikes.
		return EndSpikeFeature.getSpikesForLevel(level).stream().filter(spike -> level.getChunkSource().tickets.stream().anyMatch(ticket -> ticket.type() == TicketType.DRAGON
				&& ticket.pos().equals(new ChunkPos(new BlockPos(spike.getCenterX(), 0, spike.getCenterZ()))))).count();
	}

	private static String describe(ServerLevel level, List<EndCrystal> crystals) {
		return crystals.stream().map(crystal -> String.format("crystal at (%.1f, %.1f, %.1f) invulnerable %s, bottom shown %s, block there %s", crystal.getX(),
				crystal.getY(), crystal.getZ(), crystal.isInvulnerable(), crystal.showsBottom(), level.getBlockState(crystal.blockPosition()).block().name())).toList().toString();
	}

	private static String describe(ServerBossEvent bar) {
		return bar.getColor() + " " + bar.getOverlay() + " progress " + bar.getProgress();
	}
}
