// Stand-in for Minecraft's EndCrystal: its beam, its base, and the host's damage path that destroys it.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

public class EndCrystal extends Entity {

	private BlockPos beamTarget;
	private boolean showBottom = true;

	public BlockPos getBeamTarget() {
		return beamTarget;
	}

	public void setBeamTarget(BlockPos beamTarget) {
		this.beamTarget = beamTarget;
	}

	public boolean showsBottom() {
		return showBottom;
	}

	public void setShowBottom(boolean showBottom) {
		this.showBottom = showBottom;
	}

	/**
	 * An invulnerable crystal refuses damage unless the source bypasses invulnerability. Any damage
	 * destroys the crystal, and the End's fight is told.
	 */
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		// No explosion follows in this stub; Minecraft's crystal explodes unless the damage is
		// itself an explosion.
		if (isRemoved() || isInvulnerable() && !source.bypassesInvulnerability()) {
			return false;
		}
		discard();
		if (level.dragonFight != null) {
			level.dragonFight.onCrystalDestroyed(this, source);
		}
		return true;
	}
}
