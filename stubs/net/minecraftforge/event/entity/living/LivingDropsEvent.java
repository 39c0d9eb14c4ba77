// Stand-in for Forge 47.
package net.minecraftforge.event.entity.living;

import java.util.Collection;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;

public class LivingDropsEvent extends LivingEvent {
  private final DamageSource source;
  /**
   * The drops argument is not kept, and there is no getDrops as Forge has.
   */
  public LivingDropsEvent(LivingEntity entity, DamageSource source, Collection<ItemEntity> drops) { super(entity); this.source = source; }
  public DamageSource getSource() { return source; }
}
