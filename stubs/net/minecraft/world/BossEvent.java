// Stand-in for Minecraft's BossEvent: a boss bar's name, colour, overlay, progress and visibility.
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {

	public enum BossBarColor {
		PINK, PURPLE
	}

	public enum BossBarOverlay {
		PROGRESS, NOTCHED_20
	}

	private final Component name;
	private BossBarColor color;
	private BossBarOverlay overlay;
	private float progress = 1.0F;
	private boolean visible = true;

	/**
	 * The id is dropped in this stub; Minecraft's BossEvent keeps it for getId.
	 */
	protected BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
		this.name = name;
		this.color = color;
		this.overlay = overlay;
	}

	public Component getName() {
		return name;
	}

	public BossBarColor getColor() {
		return color;
	}

	public void setColor(BossBarColor color) {
		this.color = color;
	}

	public BossBarOverlay getOverlay() {
		return overlay;
	}

	public void setOverlay(BossBarOverlay overlay) {
		this.overlay = overlay;
	}

	public float getProgress() {
		return progress;
	}

	public void setProgress(float progress) {
		this.progress = progress;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
