// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Creeper extends Monster {
  public int swellDir;
  public Creeper(EntityType<? extends Creeper> type, Level level) { super(type, level); }
  public void m_32283_(int direction) { swellDir = direction; }
}
