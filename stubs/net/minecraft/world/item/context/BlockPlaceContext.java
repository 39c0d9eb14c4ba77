// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
  /**
   * Works the hand out from the main-hand stack; the game copies the hand the context already
   * holds.
   */
  public BlockPlaceContext(UseOnContext context) { super(context.m_43723_(), context.m_43723_().m_21205_() == context.m_43722_() ? net.minecraft.world.InteractionHand.MAIN_HAND : net.minecraft.world.InteractionHand.OFF_HAND, context.hit); }
  @Override public BlockPos m_8083_() { var clicked = hit.blockPos(); return m_43725_().m_8055_(clicked).m_247087_() ? clicked : clicked.m_121945_(hit.direction()); }
}
