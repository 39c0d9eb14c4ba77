// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityTeleportEvent;

public class EnderMan extends Monster {
  public EnderMan(EntityType<? extends EnderMan> type, Level level) { super(type, level); }
  // The host posts the teleport event first; a cancelled one leaves the enderman where it is.
  public boolean teleport(double x, double y, double z) {
    if (MinecraftForge.EVENT_BUS.post(new EntityTeleportEvent.EnderEntity(this, x, y, z))) return false;
    // No ground check or sound, unlike the game.
    m_7678_(x, y, z, yRot, xRot);
    return true;
  }
}
