// Stand-in for Forge 47.
package net.minecraftforge.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;

public final class NetworkHooks {
  // The server menu opens at once; the buffer that the client's MenuType.create reads is kept on the player.
  public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
    player.m_5893_(provider);
    player.screenData = new FriendlyByteBuf().writeBlockPos(pos);
  }
}
