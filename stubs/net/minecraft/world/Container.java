// Stand-in for Minecraft 1.20.1.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
  int getContainerSize();
  ItemStack m_8020_(int slot);
  void m_6836_(int slot, ItemStack stack);
  /**
   * Empty default; the game's interface leaves this abstract.
   */
  default void m_6596_() {}
  default boolean m_7983_() { for (int i = 0; i < getContainerSize(); i++) if (!m_8020_(i).m_41619_()) return false; return true; }
  default void m_6211_() { for (int i = 0; i < getContainerSize(); i++) m_6836_(i, ItemStack.f_41583_); }
}
