// Working replacement for the Thaumcraft 4 revival.
package tc4revival.content;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class SmallTaintacleEntity extends Monster implements TaintedMob {
  public SmallTaintacleEntity(EntityType<? extends SmallTaintacleEntity> type, Level level) { super(type, level); }

  /**
   * Empty here, while the real taintacle sets health and attack.
   */
  public static AttributeSupplier.Builder attributes() { return new AttributeSupplier.Builder(); }
}
