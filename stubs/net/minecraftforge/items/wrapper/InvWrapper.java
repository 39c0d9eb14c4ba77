// Stand-in for Forge 47.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

public record InvWrapper(Container container) implements IItemHandlerModifiable {
  @Override public int getSlots() { return container.getContainerSize(); }
  @Override public ItemStack getStackInSlot(int slot) { return container.m_8020_(slot); }
  @Override public void setStackInSlot(int slot, ItemStack stack) { container.m_6836_(slot, stack); container.m_6596_(); }
  /**
   * The limit is fixed at 64 and any item is valid, while Forge asks the container for both.
   */
  @Override public int getSlotLimit(int slot) { return 64; }
  @Override public boolean isItemValid(int slot, ItemStack stack) { return true; }
}
