// Stand-in for Minecraft's EnderDragonRenderer: the crystal beam, whose texture scrolls with time.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;

public class EnderDragonRenderer {

	public static void submitCrystalBeams(float x, float y, float z, float timeInTicks, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int lightCoords) {
		// x, y and z are ignored in this stub; Minecraft's renderer aims and sizes the beam with
		// them.
		submitNodeCollector.submitBeam(poseStack, -timeInTicks * 0.01F, lightCoords);
	}
}
