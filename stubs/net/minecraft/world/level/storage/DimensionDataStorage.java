// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.storage;

import java.util.*;
import java.util.function.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

// One SavedData per name; save and reload write each through its own save and read it back through its loader.
public class DimensionDataStorage {
  private final Map<String, SavedData> data = new HashMap<>();
  private final Map<String, Function<CompoundTag, ? extends SavedData>> loaders = new HashMap<>();
  /**
   * Builds a missing entry from the factory without reading any saved file, unlike Minecraft.
   */
  @SuppressWarnings("unchecked") public <T extends SavedData> T m_164861_(Function<CompoundTag, T> loader, Supplier<T> factory, String name) { loaders.put(name, loader); return (T) data.computeIfAbsent(name, n -> factory.get()); }
  public void reload() { data.replaceAll((name, value) -> loaders.get(name).apply(value.m_7176_(new CompoundTag()))); }
}
