// Stand-in for Minecraft's DragonRespawnStage: the beams and spike rebuilding of a respawn, one stage per tick call.
package net.minecraft.world.level.dimension.end;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.feature.EndSpikeFeature;
import net.minecraft.world.level.levelgen.feature.configurations.EndSpikeConfiguration;

/**
 * No stage here ever moves the fight to the next one; Minecraft's stages call the fight to advance
 * and play sounds, which this stub leaves out.
 */
public enum DragonRespawnStage {
	START {
		@Override
		public void tick(ServerLevel level, EnderDragonFight fight, List<EndCrystal> crystals, int time) {
			BlockPos beamTarget = new BlockPos(0, 128, 0);
			for (EndCrystal crystal : crystals) {
				crystal.setBeamTarget(beamTarget);
			}
		}
	},
	PREPARING_TO_SUMMON_PILLARS {
		@Override
		public void tick(ServerLevel level, EnderDragonFight fight, List<EndCrystal> crystals, int time) {
		}
	},
	SUMMONING_PILLARS {
		/** Every 40 ticks a beam starts at the next spike; 39 ticks later the spike is blown up and rebuilt with a new crystal. */
		@Override
		public void tick(ServerLevel level, EnderDragonFight fight, List<EndCrystal> crystals, int time) {
			boolean startOfBeam = time % 40 == 0;
			boolean endOfBeam = time % 40 == 39;
			List<EndSpikeFeature.EndSpike> spikes = EndSpikeFeature.getSpikesForLevel(level);
			if ((startOfBeam || endOfBeam) && time / 40 < spikes.size()) {
				EndSpikeFeature.EndSpike spike = spikes.get(time / 40);
				if (startOfBeam) {
					for (EndCrystal crystal : crystals) {
						crystal.setBeamTarget(new BlockPos(spike.getCenterX(), spike.getHeight() + 1, spike.getCenterZ()));
					}
				} else {
					level.explode(null, spike.getCenterX() + 0.5, spike.getHeight(), spike.getCenterZ() + 0.5, 5.0F, Level.ExplosionInteraction.BLOCK);
					EndSpikeConfiguration config = new EndSpikeConfiguration(new BlockPos(0, 128, 0));
					new EndSpikeFeature(null).placeSpike(level, RandomSource.create(time), config, spike);
				}
			}
		}
	},
	SUMMONING_DRAGON {
		@Override
		public void tick(ServerLevel level, EnderDragonFight fight, List<EndCrystal> crystals, int time) {
			if (time == 0) {
				BlockPos beamTarget = new BlockPos(0, 128, 0);
				for (EndCrystal crystal : crystals) {
					crystal.setBeamTarget(beamTarget);
				}
			}
		}
	};

	public abstract void tick(ServerLevel level, EnderDragonFight fight, List<EndCrystal> crystals, int time);
}
