// Stand-in for Forge 47.
package net.minecraftforge.items;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
  private final IItemHandler handler;
  public SlotItemHandler(IItemHandler handler, int index, int x, int y) { super(null, index, x, y); this.handler = handler; }
  @Override public boolean m_5857_(ItemStack stack) { return !stack.m_41619_() && handler.isItemValid(index, stack); }
  @Override public ItemStack m_7993_() { return handler.getStackInSlot(index); }
  @Override public void m_5852_(ItemStack stack) { ((IItemHandlerModifiable) handler).setStackInSlot(index, stack); }
  @Override public void m_6654_() {}
  /**
   * Takes the smaller of the slot limit and the item's stack size without asking the handler,
   * unlike Forge, which simulates inserting a full stack.
   */
  @Override public int getMaxStackSize(ItemStack stack) { return Math.min(handler.getSlotLimit(index), stack.getMaxStackSize()); }
}
