// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
  private final Block block;
  public BlockItem(Block block, Item.Properties properties) { super(properties); this.block = block; }
  public Block m_40614_() { return block; }
  // Places the block in front of the clicked face, unless the clicked block can be replaced.
  @Override public InteractionResult m_6225_(UseOnContext context) {
    var place = new BlockPlaceContext(context);
    var level = context.m_43725_();
    var pos = place.m_8083_();
    // The game tests survival with the placement state, not the default one, and refuses spots
    // where entities are in the way.
    if (!level.m_8055_(pos).m_247087_() || !block.m_7898_(block.m_49966_(), level, pos)) return InteractionResult.FAIL;
    var state = block.m_5573_(place);
    if (state == null) return InteractionResult.FAIL;
    if (!level.f_46443_) {
      level.m_7731_(pos, state, 11);
      block.m_6402_(level, pos, state, context.m_43723_(), context.m_43722_());
      if (context.m_43723_() == null || !context.m_43723_().m_150110_().f_35937_) context.m_43722_().m_41774_(1);
    }
    return InteractionResult.m_19078_(level.f_46443_);
  }
}
