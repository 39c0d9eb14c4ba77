// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
  public final Container container;
  protected final int index;
  public final int x, y;
  public Slot(Container container, int index, int x, int y) { this.container = container; this.index = index; this.x = x; this.y = y; }
  public ItemStack m_7993_() { return container.m_8020_(index); }
  public boolean m_6657_() { return !m_7993_().m_41619_(); }
  public void m_5852_(ItemStack stack) { container.m_6836_(index, stack); m_6654_(); }
  public void m_6654_() { container.m_6596_(); }
  public boolean m_5857_(ItemStack stack) { return true; }
  public void m_142406_(Player player, ItemStack stack) { m_6654_(); }
  /**
   * The game also caps this by the container's limit; here only the stack's limit counts.
   */
  public int getMaxStackSize(ItemStack stack) { return stack.getMaxStackSize(); }
}
