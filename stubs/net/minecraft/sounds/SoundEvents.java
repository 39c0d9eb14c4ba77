// Stand-in for Minecraft 1.20.1.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
  public static final SoundEvent f_11747_ = of("block.chest.close"), f_11749_ = of("block.chest.open"), f_11871_ = of("entity.experience_orb.pickup"), f_11912_ = of("entity.generic.eat");
  private static SoundEvent of(String id) { return new SoundEvent(new ResourceLocation(id)); }
}
