// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.registries.ForgeRegistries;

public final class Enchantments {
  public static final Enchantment f_44970_ = of("respiration", EnchantmentCategory.ARMOR_HEAD, EquipmentSlot.HEAD), f_44971_ = of("aqua_affinity", EnchantmentCategory.ARMOR_HEAD, EquipmentSlot.HEAD),
    f_44981_ = of("fire_aspect", EnchantmentCategory.WEAPON, EquipmentSlot.MAINHAND), f_44982_ = of("looting", EnchantmentCategory.WEAPON, EquipmentSlot.MAINHAND);
  /**
   * All have maximum level 1 here; the game allows respiration and looting 3, fire aspect 2.
   */
  private static Enchantment of(String id, EnchantmentCategory category, EquipmentSlot slot) { var out = new Enchantment(Enchantment.Rarity.RARE, category, new EquipmentSlot[] {slot}) {}; ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation(id), out); return out; }
}
