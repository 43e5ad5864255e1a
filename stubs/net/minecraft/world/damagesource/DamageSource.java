// Stand-in for Minecraft's DamageSource: whether it bypasses invulnerability, as a kill command's does.
package net.minecraft.world.damagesource;

public record DamageSource(boolean bypassesInvulnerability) {
}
