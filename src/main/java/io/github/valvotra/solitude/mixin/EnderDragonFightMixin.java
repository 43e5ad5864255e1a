/*
 * Replaces the dragon in the End fight with a fight against end crystals: no dragon is looked up
 * or spawned, and the boss bar follows the crystals instead. The bar is retitled and styled when
 * the fight is created, and after every crystal-count update its progress is alive crystals over
 * Solitude.END_SPIKE_COUNT. A crystal found above the exit portal stays invulnerable while other
 * crystals are alive. Destroying it then respawns it, and destroying it at zero finishes the
 * fight. Spike chunks are ticketed and removed at the same point in tick as the arena, and the
 * arena counts as loaded only when each spike chunk is block-ticking.
 */
package io.github.valvotra.solitude.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import io.github.valvotra.solitude.Solitude;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.FullChunkStatus;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.TicketType;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.dimension.end.EnderDragonFight;
import net.minecraft.world.level.levelgen.feature.EndSpikeFeature;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EnderDragonFight.class)
public abstract class EnderDragonFightMixin extends SavedData {

    @Shadow private ServerBossEvent dragonEvent;
    @Shadow private boolean hasPreviouslyKilledDragon;
    @Shadow private boolean dragonKilled;
    @Shadow private ServerLevel level;
    @Shadow @Final public static int ARENA_TICKET_LEVEL;
    @Shadow private BlockPos exitPortalLocation;

    @Shadow
    public abstract int aliveCrystals();

    @Shadow
    protected abstract void spawnExitPortal(boolean firstSpawn);

    @Shadow
    protected abstract void spawnNewGateway();

    /**
     * Adds 1300 to whatever radius init passes to EntitySelector.withinDistance. Players that far
     * beyond the original range still satisfy the resulting predicate.
     */
    @ModifyArg(method = "init", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/EntitySelector;withinDistance(DDDD)Ljava/util/function/Predicate;"), index = 3)
    private double includePlayers(double distance){
        return distance+1300;
    }

    /**
     * Replaces argument 1 of the ServerBossEvent constructor, the bar title, with the mod's
     * translation key. The incoming name is ignored.
     */
    @ModifyArg(method = "init", at = @At(value = "INVOKE",
    target = "Lnet/minecraft/server/level/ServerBossEvent;<init>(Ljava/util/UUID;Lnet/minecraft/network/chat/Component;Lnet/minecraft/world/BossEvent$BossBarColor;Lnet/minecraft/world/BossEvent$BossBarOverlay;)V"), index = 1)
    private Component correctBossName(Component name){
        return Component.translatable("solitude.end_fight.title");
    }

    /**
     * Sets the same notched pink style that updateBossBar uses while crystals remain, so the bar
     * looks the same before the first count update.
     */
    @Inject(method = "init", at = @At("TAIL"))
    private void onInit(ServerLevel serverLevel, long seed, BlockPos blockPos, CallbackInfo ci){
        this.dragonEvent.setOverlay(BossEvent.BossBarOverlay.NOTCHED_20);
        this.dragonEvent.setColor(BossEvent.BossBarColor.PINK);
    }

    /**
     * Turns the findOrCreateDragon call in tick into a no-op, so tick never locates or creates a
     * dragon.
     */
    @Redirect(method = "tick", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/dimension/end/EnderDragonFight;findOrCreateDragon()V"))
    private void noDragon(EnderDragonFight instance){}

    /**
     * Runs just before vanilla adds its arena ticket. Each spike centre is converted to a chunk by
     * block coordinate >> 4, so x 42 gives chunk 2 and x -42 gives chunk -3. Each of those chunks
     * is ticketed with the same ticket type and ARENA_TICKET_LEVEL.
     */
    @Inject(method = "tick", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerChunkCache;addTicketWithRadius(Lnet/minecraft/server/level/TicketType;Lnet/minecraft/world/level/ChunkPos;I)V"))
    private void addCrystalTickets(CallbackInfo ci){
        for (EndSpikeFeature.EndSpike endSpike : EndSpikeFeature.getSpikesForLevel(this.level)) {
            this.level.getChunkSource().addTicketWithRadius(TicketType.DRAGON, new ChunkPos(SectionPos.blockToSectionCoord(endSpike.getCenterX()), SectionPos.blockToSectionCoord(endSpike.getCenterZ())), ARENA_TICKET_LEVEL);
        }
    }

    /**
     * Uses the same spike positions, ticket type and level as addCrystalTickets, so each ticket
     * added there has a matching removal at the point where vanilla releases its own.
     */
    @Inject(method = "tick", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerChunkCache;removeTicketWithRadius(Lnet/minecraft/server/level/TicketType;Lnet/minecraft/world/level/ChunkPos;I)V"))
    private void removeCrystalTickets(CallbackInfo ci){
        EndSpikeFeature.getSpikesForLevel(this.level).forEach(endSpike -> {
            this.level.getChunkSource().removeTicketWithRadius(TicketType.DRAGON, new ChunkPos(SectionPos.blockToSectionCoord(endSpike.getCenterX()), SectionPos.blockToSectionCoord(endSpike.getCenterZ())), ARENA_TICKET_LEVEL);
        });
    }
    /**
     * Returns from scanState at the point where it would ask the level for dragons, so that lookup
     * and everything after it are skipped.
     */
    @Inject(method = "scanState", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerLevel;getDragons()Ljava/util/List;"), cancellable = true)
    private void noDragonCheck(CallbackInfo ci){
        ci.cancel();
    }

    /**
     * Wraps the size() call that produces the crystal count. Before counting, each listed crystal
     * is aimed two blocks above the exit portal. The count itself is passed through unchanged.
     * Beams are left alone while exitPortalLocation is null.
     */
    @WrapOperation(method = "updateCrystalCount", at = @At(value = "INVOKE", target = "Ljava/util/List;size()I"))
    private int updateCrystalBeam(List<EndCrystal> instance, Operation<Integer> original){
        if (this.exitPortalLocation != null){
            instance.forEach(crystal -> crystal.setBeamTarget(exitPortalLocation.above(2)));
        }
        return original.call(instance);
    }

    /**
     * Position of the last crystal found by getCenterCrystal. It stays null until one is found,
     * and it keeps its old value after that crystal is gone. detectCenterCrystalDestroyed compares
     * against it.
     */
    @Unique
    private BlockPos centerCrystalPos = null;


    /**
     * Looks for end crystals in the exit portal block's box, inflated to 3 wide, 21 tall and 3
     * deep. The first crystal found is treated as the centre crystal and its position is recorded.
     * Returns null when the box is empty. Expects exitPortalLocation to be set.
     */
    @Unique
    private Entity getCenterCrystal(){
        List<EndCrystal> centerCrystal = level.getEntitiesOfClass(
                EndCrystal.class,
                new AABB(exitPortalLocation).inflate(1, 10, 1));
        if (centerCrystal.isEmpty()){
            return null;
        }
        EndCrystal crystal = centerCrystal.getFirst();
        centerCrystalPos = crystal.getOnPos();
        return crystal;
    }

    @Inject(method = "updateCrystalCount", at = @At(value = "TAIL"))
    private void updateBossBar(CallbackInfo ci){
        // For example, 5 alive crystals with a count of 10 gives 0.5.
        this.dragonEvent.setProgress((float) this.aliveCrystals() / Solitude.END_SPIKE_COUNT);
        Entity center = getCenterCrystal();
        if (center != null){
            // With no spike crystals left, the bar switches to representing the centre crystal as
            // a full purple bar, and the crystal becomes damageable. Otherwise the notched pink
            // style is restored and the crystal is kept invulnerable.
            if (this.aliveCrystals() == 0) {
                center.setInvulnerable(false);
                this.dragonEvent.setColor(BossEvent.BossBarColor.PURPLE);
                this.dragonEvent.setOverlay(BossEvent.BossBarOverlay.PROGRESS);
                this.dragonEvent.setProgress(1.0F);
            } else {
                this.dragonEvent.setOverlay(BossEvent.BossBarOverlay.NOTCHED_20);
                this.dragonEvent.setColor(BossEvent.BossBarColor.PINK);
                center.setInvulnerable(true);
            }
        } else if (this.dragonKilled){
            this.dragonEvent.setVisible(false);
        }
    }

    /**
     * The destroyed crystal is matched to the centre crystal by position, not by identity, using
     * the position recorded by the last getCenterCrystal call.
     */
    @Inject(method = "onCrystalDestroyed", at = @At("TAIL"))
    private void detectCenterCrystalDestroyed(EndCrystal endCrystal, DamageSource damageSource, CallbackInfo ci){
        if (endCrystal.getOnPos().equals(centerCrystalPos)){
            if (this.aliveCrystals() > 0) {
                // While spike crystals remain, a replacement centre crystal is spawned
                // invulnerable and without its base. It is placed at absolute x/z 0.5 and four
                // blocks above the portal's y.
                EndCrystal crystal = EntityType.END_CRYSTAL.create(level, EntitySpawnReason.EVENT);
                if (crystal != null) {
                    crystal.setBeamTarget(null);
                    crystal.setInvulnerable(true);
                    crystal.setShowBottom(false);
                    crystal.snapTo(0.5, this.exitPortalLocation.getY() + 4, 0.5);
                    level.addFreshEntity(crystal);

                    // At x and z 0.5, blockPosition is (0, portalY + 4, 0), so the fire is placed
                    // in the crystal's own block.
                    BlockPos crystalPos = crystal.blockPosition();
                    // Updates neighbors and sends the change to clients.
                    this.level.setBlock(crystalPos, FireBlock.getState(this.level, crystalPos), Block.UPDATE_ALL);
                }
            } else {
                // Completes the fight in place of a dragon death: it hides the bar, builds the
                // exit portal with the first-spawn flag, adds a gateway, sets both killed flags,
                // and marks the saved data dirty so they persist.
                this.dragonEvent.setVisible(false);
                this.spawnExitPortal(true);
                this.spawnNewGateway();
                this.hasPreviouslyKilledDragon = true;
                this.dragonKilled = true;
                this.setDirty();
            }
        }
    }

    /**
     * Runs before vanilla's own chunk-range check. Spike chunks are fetched without loading them,
     * and any chunk that is absent or below BLOCK_TICKING makes the method return false. When all
     * spike chunks pass, vanilla's check still decides.
     */
    @Inject(method = "isArenaLoaded", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/ChunkPos;rangeClosed(Lnet/minecraft/world/level/ChunkPos;I)Ljava/util/stream/Stream;"), cancellable = true)
    private void checkCrystalsLoaded(CallbackInfoReturnable<Boolean> cir){
        for (EndSpikeFeature.EndSpike endSpike : EndSpikeFeature.getSpikesForLevel(this.level)) {
            int chunkX = SectionPos.blockToSectionCoord(endSpike.getCenterX());
            int chunkZ = SectionPos.blockToSectionCoord(endSpike.getCenterZ());
            ChunkAccess chunkAccess = this.level.getChunk(chunkX, chunkZ, ChunkStatus.FULL, false);
            if (chunkAccess instanceof LevelChunk c){
                FullChunkStatus status = c.getFullStatus();
                if (!status.isOrAfter(FullChunkStatus.BLOCK_TICKING)) {
                    cir.setReturnValue(false);
                }
            } else {
                cir.setReturnValue(false);
            }
        }
    }

}
