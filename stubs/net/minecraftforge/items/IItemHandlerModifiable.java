// Stand-in for Forge 47.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandlerModifiable extends IItemHandler {
  void setStackInSlot(int slot, ItemStack stack);
  // Forge's insert and extract rules, shared by the handlers here.
  default ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
    if (stack.m_41619_() || !isItemValid(slot, stack)) return stack;
    var existing = getStackInSlot(slot);
    if (!existing.m_41619_() && !ItemStack.isSameItemSameTags(existing, stack)) return stack;
    int room = Math.min(getSlotLimit(slot), stack.getMaxStackSize()) - existing.m_41613_();
    if (room <= 0) return stack;
    int moved = Math.min(room, stack.m_41613_());
    if (!simulate) setStackInSlot(slot, stack.m_255036_(existing.m_41613_() + moved));
    return moved == stack.m_41613_() ? ItemStack.f_41583_ : stack.m_255036_(stack.m_41613_() - moved);
  }
  default ItemStack extractItem(int slot, int amount, boolean simulate) {
    var existing = getStackInSlot(slot);
    if (amount <= 0 || existing.m_41619_()) return ItemStack.f_41583_;
    // Not capped at the item's max stack size as Forge's handler is.
    int moved = Math.min(amount, existing.m_41613_());
    if (!simulate) setStackInSlot(slot, moved == existing.m_41613_() ? ItemStack.f_41583_ : existing.m_255036_(existing.m_41613_() - moved));
    return existing.m_255036_(moved);
  }
}
