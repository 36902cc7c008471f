// Stand-in for Minecraft's ResourceKey (not the game's code): names a registry.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {}
