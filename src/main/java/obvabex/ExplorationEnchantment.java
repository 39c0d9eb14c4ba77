/*
 * One enchantment class configured by kind: "night_vision" targets head armour in the head slot,
 * and every other kind targets main-hand weapons. Maximum level, cost and incompatibilities branch
 * on kind, while the table and book overrides keep it out of normal enchanting.
 */
package obvabex;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.registries.ForgeRegistries;

/** Binding, disarm and night vision enchantments, unavailable at tables and on books. */
public class ExplorationEnchantment extends Enchantment {
  private final String kind;

  public ExplorationEnchantment(final String kind) {
    super(Rarity.VERY_RARE, kind.equals("night_vision") ? EnchantmentCategory.ARMOR_HEAD
        : EnchantmentCategory.WEAPON,
        kind.equals("night_vision") ? new EquipmentSlot[] { EquipmentSlot.HEAD } : new EquipmentSlot[] { EquipmentSlot.MAINHAND });
    this.kind = kind;
  }

  @Override public int m_6586_() {
    // Night vision caps at 1, binding at 2, and any other kind at 3.
    return kind.equals("night_vision") ? 1 : kind.equals("binding") ? 2 : 3;
  }
  @Override public boolean m_6594_() { return false; }
  @Override public boolean m_6592_() { return false; }
  @Override public boolean isAllowedOnBooks() { return false; }
  /**
   * Night vision always costs 40; the others start at 10 and add 20 per level, so level 3 costs
   * 50.
   */
  @Override public int m_6183_(final int level) { return kind.equals("night_vision") ? 40 : 10 + 20 * (level - 1); }
  @Override public boolean canApplyAtEnchantingTable(final ItemStack stack) { return false; }
  /**
   * Applicability follows the category chosen in the constructor.
   */
  @Override public boolean m_6081_(final ItemStack stack) { return f_44672_.m_7454_(stack.m_41720_()); }

  @Override
  protected boolean m_5975_(final Enchantment other) {
    // The superclass check runs first, so its incompatibilities still apply.
    if (!super.m_5975_(other)) return false;
    // Binding also rejects a Thaumic Tinkerer enchantment matched by registry id, so the check
    // simply never matches when that mod is absent.
    if (kind.equals("binding") && ResourceLocation.parse("thaumic_tinkerer:vampirism")
        .equals(ForgeRegistries.ENCHANTMENTS.getKey(other))) return false;
    return switch (kind) {
      case "binding" -> other != Enchantments.f_44981_;
      case "disarm" -> other != Enchantments.f_44982_;
      // Every kind other than binding and disarm, night_vision included, excludes these two
      // vanilla enchantments.
      default -> other != Enchantments.f_44970_ && other != Enchantments.f_44971_;
    };
  }
}
