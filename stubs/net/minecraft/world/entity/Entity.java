// Stand-in for Minecraft's Entity: a position, an invulnerable flag and removal.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;

public class Entity {

	private double x;
	private double y;
	private double z;
	private boolean invulnerable;
	private boolean removed;

	public void snapTo(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * The rotations are ignored here; Minecraft's snapTo sets them too.
	 */
	public void snapTo(double x, double y, double z, float yRot, float xRot) {
		snapTo(x, y, z);
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public BlockPos blockPosition() {
		return BlockPos.containing(x, y, z);
	}

	/** The block the entity stands on. */
	public BlockPos getOnPos() {
		return BlockPos.containing(x, y - 0.2, z);
	}

	public double distanceToSqr(double x, double y, double z) {
		return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
	}

	public boolean isInvulnerable() {
		return invulnerable;
	}

	public void setInvulnerable(boolean invulnerable) {
		this.invulnerable = invulnerable;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void discard() {
		removed = true;
	}
}
