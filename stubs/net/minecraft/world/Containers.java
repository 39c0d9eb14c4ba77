// Stand-in for Minecraft 1.20.1.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public final class Containers {
  /**
   * Drops each slot's stack whole; the game splits stacks into random pieces thrown with random
   * motion.
   */
  public static void m_19002_(Level level, BlockPos pos, Container container) { for (int i = 0; i < container.getContainerSize(); i++) Block.m_49840_(level, pos, container.m_8020_(i)); }
}
