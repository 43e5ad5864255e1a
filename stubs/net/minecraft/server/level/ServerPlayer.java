// Stand-in for Minecraft's ServerPlayer: a player entity in a server level.
package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;

public class ServerPlayer extends Entity {
}
