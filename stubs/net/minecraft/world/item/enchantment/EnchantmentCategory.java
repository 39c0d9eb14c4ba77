// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;
import net.minecraft.world.item.*;

public enum EnchantmentCategory {
  WEAPON(item -> item instanceof SwordItem), ARMOR_HEAD(item -> item instanceof ArmorItem armor && armor.getType() == ArmorItem.Type.HELMET);
  private final Predicate<Item> test;
  EnchantmentCategory(Predicate<Item> test) { this.test = test; }
  public boolean m_7454_(Item item) { return test.test(item); }
}
