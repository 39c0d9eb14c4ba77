// Stand-in for Minecraft 1.20.1.
package net.minecraft.core;

import java.util.Map;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

public final class RegistryAccess {
  public static final RegistryAccess DATA = new RegistryAccess();
  private final Map<ResourceKey<?>, Registry<?>> registries = Map.of(Registries.f_268580_, new Registry<>(DamageType::read));
  /**
   * Any key other than the damage-type registry gives null here, where Minecraft never returns
   * null from a registry lookup.
   */
  @SuppressWarnings("unchecked") public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<E>> key) { return (Registry<E>) registries.get(key); }
}
