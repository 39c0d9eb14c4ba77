// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

import java.util.Objects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
  public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
  private final Item item;
  private int count;
  private CompoundTag tag;
  public ItemStack(ItemLike item) { this(item, 1); }
  public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.m_5456_(); this.count = count; }
  public static boolean isSameItemSameTags(ItemStack a, ItemStack b) { return a.item == b.item && Objects.equals(a.tag, b.tag); }
  public static ItemStack m_41712_(CompoundTag tag) {
    var item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(tag.m_128461_("id").isEmpty() ? "air" : tag.m_128461_("id")));
    if (item == null) return f_41583_;
    var stack = new ItemStack(item, tag.m_128451_("Count"));
    if (tag.m_128441_("tag")) stack.tag = tag.m_128469_("tag").copy();
    return stack;
  }
  public CompoundTag m_41739_(CompoundTag out) {
    out.m_128359_("id", m_41619_() ? "minecraft:air" : String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
    // The game saves Count as a byte, not an int.
    out.m_128405_("Count", count);
    if (tag != null) out.m_128365_("tag", tag.copy());
    return out;
  }
  public boolean m_41619_() { return item == null || count <= 0; }
  /**
   * Empty stacks give null here; the game returns the air item instead.
   */
  public Item m_41720_() { return m_41619_() ? null : item; }
  public int m_41613_() { return m_41619_() ? 0 : count; }
  public void setCount(int value) { count = value; }
  public void m_41774_(int amount) { count -= amount; }
  public int getMaxStackSize() { return m_41619_() ? 64 : item.properties.maxStackSize; }
  public ItemStack m_41777_() { return m_255036_(count); }
  public ItemStack m_255036_(int value) { if (m_41619_()) return f_41583_; var out = new ItemStack(item, value); out.tag = tag == null ? null : tag.copy(); return out; }
  public boolean m_150930_(Item other) { return !m_41619_() && item == other; }
  public boolean m_204117_(TagKey<Item> key) { return !m_41619_() && ItemTags.contains(key, item); }
  public boolean m_41782_() { return tag != null; }
  public CompoundTag m_41783_() { return tag; }
  public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
  /**
   * The game stores Name as JSON text; here it is the plain string, read back as literal text.
   */
  public ItemStack setHoverName(Component name) { var display = m_41784_().m_128469_("display"); display.m_128359_("Name", name.getString()); tag.m_128365_("display", display); return this; }
  public boolean m_41788_() { return tag != null && tag.m_128469_("display").m_128441_("Name"); }
  public Component m_41786_() { return m_41788_() ? Component.m_237113_(tag.m_128469_("display").m_128461_("Name")) : Component.m_237115_(descriptionId()); }
  private String descriptionId() { var id = ForgeRegistries.ITEMS.getKey(item); return (item instanceof BlockItem ? "block." : "item.") + id.m_135827_() + "." + id.m_135815_(); }
  // Stores an enchantment the way the game does: Enchantments, a list of id and lvl.
  public void enchant(Enchantment enchantment, int level) {
    var entry = new CompoundTag();
    entry.m_128359_("id", ForgeRegistries.ENCHANTMENTS.getKey(enchantment).toString());
    entry.m_128405_("lvl", level);
    var list = m_41784_().m_128437_("Enchantments", 10);
    list.add(entry);
    tag.m_128365_("Enchantments", list);
  }
  public FoodProperties getFoodProperties(LivingEntity entity) { return m_41619_() ? null : item.getFoodProperties(this, entity); }
  /**
   * Always false and empty here; in the game a water bucket, for one, leaves an empty bucket.
   */
  public boolean hasCraftingRemainingItem() { return false; }
  public ItemStack getCraftingRemainingItem() { return f_41583_; }
  @Override public String toString() { return m_41613_() + " " + item; }
}
