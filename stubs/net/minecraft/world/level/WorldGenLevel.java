// Stand-in for Minecraft's WorldGenLevel: the level a feature is placed in.
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public interface WorldGenLevel extends ServerLevelAccessor {

	<T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box);
}
