// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class DamageSource {
  private final Holder<DamageType> type;
  private final Entity entity;
  public DamageSource(Holder<DamageType> type) { this(type, null); }
  /**
   * Stores one entity, where the game keeps a direct and a causing one.
   */
  public DamageSource(Holder<DamageType> type, Entity entity) { this.type = type; this.entity = entity; }
  public static DamageSource of(Level level, String id, Entity entity) { return new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(id))), entity); }
  public String m_19385_() { return type.value().msgId(); }
  public Entity m_7639_() { return entity; }
  public boolean m_276093_(ResourceKey<DamageType> key) { return type.is(key); }
  @Override public String toString() { return m_19385_(); }
}
