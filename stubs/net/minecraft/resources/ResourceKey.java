// Stand-in of Minecraft (stubs/): a key into a registry.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
