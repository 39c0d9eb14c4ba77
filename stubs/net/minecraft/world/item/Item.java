// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.*;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
  public final Properties properties;
  public Item(Properties properties) { this.properties = properties; }
  @Override public Item m_5456_() { return this; }
  public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) { return InteractionResult.PASS; }
  public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
  public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {}
  public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}
  public FoodProperties getFoodProperties(ItemStack stack, LivingEntity entity) { return properties.food; }
  /**
   * Prints the whole registry key; the game's Item prints only the key's path.
   */
  @Override public String toString() { return String.valueOf(ForgeRegistries.ITEMS.getKey(this)); }
  public static class Properties {
    int maxStackSize = 64;
    FoodProperties food;
    Rarity rarity = Rarity.COMMON;
    public Properties m_41487_(int size) { maxStackSize = size; return this; }
    public Properties m_41489_(FoodProperties value) { food = value; return this; }
    public Properties m_41497_(Rarity value) { rarity = value; return this; }
  }
}
