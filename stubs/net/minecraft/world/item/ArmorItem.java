// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ArmorItem extends Item {
  protected final ArmorMaterial material;
  protected final Type type;
  /**
   * Only forces a stack size of one; the game also sets the item's durability from the material
   * and armour type.
   */
  public ArmorItem(ArmorMaterial material, Type type, Item.Properties properties) { super(properties.m_41487_(1)); this.material = material; this.type = type; }
  public Type getType() { return type; }
  public void onArmorTick(ItemStack stack, Level level, Player player) {}
  public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) { return null; }
  public enum Type {
    HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET);
    public final EquipmentSlot slot;
    Type(EquipmentSlot slot) { this.slot = slot; }
  }
}
