// Stand-in for Minecraft's ResourceKey: a registry entry's location.
package net.minecraft.resources;

public record ResourceKey<T>(String location) {
}
