// Stand-in for Forge 47.
package net.minecraftforge.registries;

import java.util.Objects;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements java.util.function.Supplier<T> {
  private final ResourceLocation id;
  /**
   * No code here sets value, so get always throws; Forge fills it once its registry holds the
   * entry.
   */
  T value;
  RegistryObject(ResourceLocation id) { this.id = id; }
  public ResourceLocation getId() { return id; }
  @Override public T get() { return Objects.requireNonNull(value, () -> "Registry Object not present: " + id); }
}
