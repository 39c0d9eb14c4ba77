// Stand-in for Forge 47.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
  private final ResourceKey<Registry<V>> key;
  private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
  private final Map<V, ResourceLocation> ids = new IdentityHashMap<>();
  ForgeRegistry(ResourceKey<Registry<V>> key) { this.key = key; }
  @Override public ResourceKey<Registry<V>> getRegistryKey() { return key; }
  /**
   * An unknown id gives null here even for items and blocks, while Forge returns the registry's
   * default value.
   */
  @Override public V getValue(ResourceLocation id) { return values.get(id); }
  @Override public ResourceLocation getKey(V value) { return ids.get(value); }
  @Override public boolean containsKey(ResourceLocation id) { return values.containsKey(id); }
  @Override public Collection<V> getValues() { return values.values(); }
  @Override public Collection<ResourceLocation> getKeys() { return values.keySet(); }
  @Override public void register(ResourceLocation id, V value) {
    if (values.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
    values.put(id, value); ids.put(value, id);
  }
}
