// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public abstract class Enchantment {
  public final Rarity rarity;
  public final EnchantmentCategory f_44672_;
  public final EquipmentSlot[] slots;
  protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) { this.rarity = rarity; f_44672_ = category; this.slots = slots; }
  public int m_6586_() { return 1; }
  public int m_6183_(int level) { return 1 + level * 10; }
  public boolean m_6594_() { return true; }
  public boolean m_6592_() { return true; }
  public boolean isAllowedOnBooks() { return true; }
  public boolean m_6081_(ItemStack stack) { return f_44672_.m_7454_(stack.m_41720_()); }
  public boolean canApplyAtEnchantingTable(ItemStack stack) { return m_6081_(stack); }
  protected boolean m_5975_(Enchantment other) { return this != other; }
  public final boolean isCompatibleWith(Enchantment other) { return m_5975_(other) && other.m_5975_(this); }
  public enum Rarity { COMMON, UNCOMMON, RARE, VERY_RARE }
}
