// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
  private final ItemStack stack;
  /**
   * No random starting toss, unlike the game.
   */
  public ItemEntity(Level level, double x, double y, double z, ItemStack stack) { super(EntityType.ITEM, level); this.stack = stack; m_7678_(x, y, z, 0, 0); }
  public ItemStack getItem() { return stack; }
}
