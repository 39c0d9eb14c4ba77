// Stand-in for Minecraft 1.20.1.
package net.minecraft.core;

import java.util.*;
import java.util.function.Function;
import net.minecraft.resources.*;

// A data-driven registry: entries are built in, or read on first use through the loader (null: missing).
public class Registry<T> {
  private final Map<ResourceKey<T>, Holder.Reference<T>> entries = new HashMap<>();
  private final Function<ResourceLocation, T> loader;
  public Registry(Function<ResourceLocation, T> loader) { this.loader = loader; }
  public Holder.Reference<T> m_246971_(ResourceKey<T> key) {
    return entries.computeIfAbsent(key, k -> { var value = loader.apply(k.location()); if (value == null) throw new IllegalStateException("Missing key in " + k.registry() + ": " + k.location()); return new Holder.Reference<>(k, value); });
  }
}
