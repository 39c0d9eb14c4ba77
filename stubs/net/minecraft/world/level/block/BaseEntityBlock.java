// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public abstract class BaseEntityBlock extends Block implements EntityBlock {
  protected BaseEntityBlock(BlockBehaviour.Properties properties) { super(properties); }
  @Override public RenderShape m_7514_(BlockState state) { return RenderShape.INVISIBLE; }
  @SuppressWarnings("unchecked") protected static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> m_152132_(BlockEntityType<A> actual, BlockEntityType<E> expected, BlockEntityTicker<? super E> ticker) { return actual == expected ? (BlockEntityTicker<A>) ticker : null; }
}
