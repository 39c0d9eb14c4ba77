// Stand-in for Minecraft 1.20.1.
package net.minecraft.network;

import java.util.ArrayDeque;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
  /**
   * Holds the written objects in a queue, not as bytes as in Minecraft.
   */
  private final ArrayDeque<Object> values = new ArrayDeque<>();
  public FriendlyByteBuf writeBlockPos(BlockPos pos) { values.add(pos); return this; }
  public BlockPos m_130135_() { return (BlockPos) values.poll(); }
}
