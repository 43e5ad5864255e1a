// Stand-in for Minecraft's SubmitNodeCollector: receives what a renderer submits for drawing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

public interface SubmitNodeCollector {

	void submitBeam(PoseStack poseStack, float textureOffset, int lightCoords);
}
