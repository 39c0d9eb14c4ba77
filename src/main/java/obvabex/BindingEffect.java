/*
 * A harmful status effect that adds no behavior of its own beyond the base effect class.
 */
package obvabex;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class BindingEffect extends MobEffect {
  public BindingEffect() {
    super(MobEffectCategory.HARMFUL, 0x564277);
  }
}
