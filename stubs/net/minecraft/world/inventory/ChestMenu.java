// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
  private final Container container;
  private ChestMenu(int id, Inventory inventory, Container container) {
    super(null, id);
    this.container = container;
    for (int i = 0; i < 27; i++) m_38897_(new Slot(container, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
    for (int i = 0; i < 36; i++) m_38897_(new Slot(inventory, i, 8 + i % 9 * 18, 84 + i / 9 * 18));
  }
  public static ChestMenu m_39237_(int id, Inventory inventory, Container container) { return new ChestMenu(id, inventory, container); }
  public Container m_39261_() { return container; }
  @Override public boolean m_6875_(Player player) { return true; }
  /**
   * Moves nothing and returns empty; the game's version shifts the stack between the chest and the
   * player inventory.
   */
  @Override public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }
}
