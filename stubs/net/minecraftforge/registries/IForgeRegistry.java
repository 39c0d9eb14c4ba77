// Stand-in for Forge 47.
package net.minecraftforge.registries;

import java.util.Collection;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public interface IForgeRegistry<V> {
  ResourceKey<Registry<V>> getRegistryKey();
  V getValue(ResourceLocation id);
  ResourceLocation getKey(V value);
  boolean containsKey(ResourceLocation id);
  Collection<V> getValues();
  Collection<ResourceLocation> getKeys();
  void register(ResourceLocation id, V value);
}
