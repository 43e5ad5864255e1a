// Stand-in for Minecraft's EnderDragon: only an entity here, to be found or spawned.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.Entity;

public class EnderDragon extends Entity {
}
