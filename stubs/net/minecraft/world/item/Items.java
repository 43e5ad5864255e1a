// Stand-in for Minecraft's item constants.
package net.minecraft.world.item;

public class Items {

	public static final Item BLAZE_ROD = new Item("blaze_rod");
}
