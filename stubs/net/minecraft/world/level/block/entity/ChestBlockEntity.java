// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity implements Container {
  private final NonNullList<ItemStack> items = NonNullList.withSize(27, ItemStack.f_41583_);
  public ChestBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.CHEST, pos, state); }
  @Override public int getContainerSize() { return 27; }
  @Override public ItemStack m_8020_(int slot) { return items.get(slot); }
  /**
   * Stack counts are not capped to the stack limit as in Minecraft.
   */
  @Override public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); m_6596_(); }
}
