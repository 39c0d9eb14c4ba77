// Stand-in for Minecraft 1.20.1.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
  public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation id) { return new ResourceKey<>(registryKey.location, id); }
  public static <T> ResourceKey<Registry<T>> registry(String name) { return new ResourceKey<>(new ResourceLocation("root"), new ResourceLocation(name)); }
  public ResourceLocation m_135782_() { return location; }
}
