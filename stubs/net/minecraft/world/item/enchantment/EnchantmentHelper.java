// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class EnchantmentHelper {
  public static int m_44843_(Enchantment enchantment, ItemStack stack) {
    if (stack.m_41619_() || !stack.m_41782_()) return 0;
    var id = String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(enchantment));
    for (var entry : stack.m_41783_().m_128437_("Enchantments", 10)) if (((CompoundTag) entry).m_128461_("id").equals(id)) return ((CompoundTag) entry).m_128451_("lvl");
    return 0;
  }
  /**
   * The game checks only the enchantment's own slots; this checks every equipment slot.
   */
  public static int m_44836_(Enchantment enchantment, LivingEntity entity) { int best = 0; for (var slot : EquipmentSlot.values()) best = Math.max(best, m_44843_(enchantment, entity.m_6844_(slot))); return best; }
}
