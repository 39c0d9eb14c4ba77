// Stand-in for Minecraft 1.20.1.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
  private final NonNullList<ItemStack> items;
  public SimpleContainer(int size) { items = NonNullList.withSize(size, ItemStack.f_41583_); }
  @Override public int getContainerSize() { return items.size(); }
  @Override public ItemStack m_8020_(int slot) { return items.get(slot); }
  /**
   * Oversized stacks keep their count, unlike the game.
   */
  @Override public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); m_6596_(); }
  @Override public void m_6211_() { items.replaceAll(s -> ItemStack.f_41583_); m_6596_(); }
}
