// Stand-in for Minecraft's UniformGenerator: a number drawn evenly between two bounds.
package net.minecraft.world.level.storage.loot.providers.number;

/**
 * Only holds bounds; it never draws numbers.
 */
public record UniformGenerator(float min, float max) {

	public static UniformGenerator between(float min, float max) {
		return new UniformGenerator(min, max);
	}

	@Override
	public String toString() {
		return (int) min + "-" + (int) max;
	}
}
