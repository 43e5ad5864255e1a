// Stand-in for Minecraft's NoneFeatureConfiguration: a feature with no settings.
package net.minecraft.world.level.levelgen.feature.configurations;

/**
 * Has no CODEC or INSTANCE, unlike Minecraft.
 */
public class NoneFeatureConfiguration {
}
