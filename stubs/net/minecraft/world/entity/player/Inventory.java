// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

// Slots 0-35 main (0-8 hotbar), 36-39 armour feet to head, 40 off hand.
public class Inventory implements Container {
  public final Player f_35978_;
  private final NonNullList<ItemStack> items = NonNullList.withSize(41, ItemStack.f_41583_);
  public int selected;
  public Inventory(Player player) { f_35978_ = player; }
  @Override public int getContainerSize() { return items.size(); }
  @Override public ItemStack m_8020_(int slot) { return items.get(slot); }
  @Override public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); }
  /**
   * Merges from slot 0; the game first tries the selected and off-hand slots.
   */
  public boolean add(ItemStack stack) {
    for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
      var here = items.get(i);
      if (!here.m_41619_() && ItemStack.isSameItemSameTags(here, stack)) { int moved = Math.min(stack.m_41613_(), here.getMaxStackSize() - here.m_41613_()); here.setCount(here.m_41613_() + moved); stack.m_41774_(moved); }
    }
    for (int i = 0; i < 36 && !stack.m_41619_(); i++) if (items.get(i).m_41619_()) { items.set(i, stack.m_41777_()); stack.setCount(0); }
    return stack.m_41619_();
  }
}
