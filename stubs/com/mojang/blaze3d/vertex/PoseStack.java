// Stand-in for Minecraft's PoseStack: only a type here, since nothing is drawn.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
