// Stand-in for Minecraft's ChunkAccess: a chunk at any stage.
package net.minecraft.world.level.chunk;

public interface ChunkAccess {
}
