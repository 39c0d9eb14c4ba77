// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class MobEffects {
  public static final MobEffect f_19597_ = of("slowness", MobEffectCategory.HARMFUL), f_19611_ = of("night_vision", MobEffectCategory.BENEFICIAL), f_19615_ = of("wither", MobEffectCategory.HARMFUL);
  public static final MobEffect f_19612_ = of("hunger", MobEffectCategory.HARMFUL);
  /**
   * All colours are 0, unlike the game's.
   */
  private static MobEffect of(String id, MobEffectCategory category) { var effect = new MobEffect(category, 0); ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation(id), effect); return effect; }
}
