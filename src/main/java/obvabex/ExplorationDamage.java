/*
 * Resource keys for two of this mod's damage types, plus a helper that resolves a key against the
 * level's registries to build a DamageSource.
 */
package obvabex;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.Level;

public final class ExplorationDamage {
  public static final ResourceKey<DamageType> SOULS = ResourceKey.m_135785_(
      Registries.f_268580_, ExplorationMod.id("soul_crucible"));
  public static final ResourceKey<DamageType> WITHDRAWAL = ResourceKey.m_135785_(
      Registries.f_268580_, ExplorationMod.id("taint_withdrawal"));

  private ExplorationDamage() {}

  public static DamageSource source(final Level level, final ResourceKey<DamageType> type) {
    // The damage type is looked up in the level's registry on every call rather than cached.
    return new DamageSource(
        level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(type));
  }
}
