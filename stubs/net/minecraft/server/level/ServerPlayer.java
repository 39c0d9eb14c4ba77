// Stand-in for Minecraft 1.20.1.
package net.minecraft.server.level;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityTeleportEvent;

public class ServerPlayer extends Player {
  public FriendlyByteBuf screenData;
  /**
   * Unlike the game's, needs no server or profile.
   */
  public ServerPlayer(ServerLevel level, String name) { super(level, name); }
  // A thrown pearl lands: the host posts the pearl event first; a cancelled one leaves the player where it is.
  public boolean throwPearl(double x, double y, double z) { if (MinecraftForge.EVENT_BUS.post(new EntityTeleportEvent.EnderPearl(this, x, y, z))) return false; m_7678_(x, y, z, yRot, xRot); return true; }
}
