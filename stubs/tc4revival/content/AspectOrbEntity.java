// Working replacement for the Thaumcraft 4 revival.
package tc4revival.content;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import tc4revival.TC4Revival;
import tc4revival.aspect.*;

// A dropped orb of one aspect worth value points; its age is its tick count.
public class AspectOrbEntity extends Entity {
  private Aspect aspect = TCAspects.catalog().require("perditio");
  private int value = 1;

  public AspectOrbEntity(EntityType<? extends AspectOrbEntity> type, Level level) { super(type, level); }
  public AspectOrbEntity(Level level, double x, double y, double z, Aspect aspect, int value) {
    this(TC4Revival.ASPECT_ORB, level);
    this.aspect = aspect;
    this.value = value;
    m_7678_(x, y, z, 0, 0);
  }

  public Aspect aspect() { return aspect; }
  public int value() { return value; }
  public int age() { return f_19797_; }
}
