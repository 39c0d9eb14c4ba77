// Stand-in for Forge 47.
package net.minecraftforge.items;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.*;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandlerModifiable {
  protected NonNullList<ItemStack> stacks;
  public ItemStackHandler(int size) { stacks = NonNullList.withSize(size, ItemStack.f_41583_); }
  @Override public int getSlots() { return stacks.size(); }
  @Override public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }
  @Override public void setStackInSlot(int slot, ItemStack stack) { stacks.set(slot, stack); onContentsChanged(slot); }
  @Override public int getSlotLimit(int slot) { return 64; }
  @Override public boolean isItemValid(int slot, ItemStack stack) { return true; }
  protected void onContentsChanged(int slot) {}
  public CompoundTag serializeNBT() {
    var items = new ListTag();
    for (int i = 0; i < stacks.size(); i++) if (!stacks.get(i).m_41619_()) { var tag = stacks.get(i).m_41739_(new CompoundTag()); tag.m_128405_("Slot", i); items.add(tag); }
    var out = new CompoundTag();
    out.m_128365_("Items", items);
    out.m_128405_("Size", stacks.size());
    return out;
  }
  public void deserializeNBT(CompoundTag tag) {
    stacks = NonNullList.withSize(tag.m_128441_("Size") ? tag.m_128451_("Size") : stacks.size(), ItemStack.f_41583_);
    // A slot number outside the new size throws here, while Forge skips it and then calls onLoad.
    for (var item : tag.m_128437_("Items", 10)) stacks.set(((CompoundTag) item).m_128451_("Slot"), ItemStack.m_41712_((CompoundTag) item));
  }
}
