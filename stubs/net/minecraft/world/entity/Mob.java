// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public class Mob extends LivingEntity {
  private LivingEntity target;
  protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
  public LivingEntity m_5448_() { return target; }
  public void m_6710_(LivingEntity value) { var event = new LivingChangeTargetEvent(this, value); if (!MinecraftForge.EVENT_BUS.post(event)) target = event.getNewTarget(); }
}
