// Stand-in for Minecraft's block constants: the ones the End features and the mod place.
package net.minecraft.world.level.block;

public class Blocks {

	public static final Block AIR = new Block("air");
	public static final Block BEDROCK = new Block("bedrock");
	public static final Block OBSIDIAN = new Block("obsidian");
	public static final Block FIRE = new Block("fire");
	public static final Block END_PORTAL = new Block("end_portal");
	public static final Block END_GATEWAY = new Block("end_gateway");
}
