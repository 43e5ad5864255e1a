// Stand-in for Minecraft's ServerLevelAccessor: a writable view of a server level that can add entities.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public interface ServerLevelAccessor extends LevelWriter {

	ServerLevel getLevel();

	boolean addFreshEntity(Entity entity);
}
