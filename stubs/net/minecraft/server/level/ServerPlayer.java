// Stand-in for Minecraft 1.20.1.
package net.minecraft.server.level;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
  public FriendlyByteBuf screenData;
  public ServerPlayer(ServerLevel level, String name) { super(level, name); }
}
