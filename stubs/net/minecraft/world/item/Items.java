// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.*;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
  public static final Item f_42517_ = of("book", new Item(new Item.Properties()));
  public static final Item f_42690_ = of("enchanted_book", new Item(new Item.Properties().m_41487_(1)));
  public static final Item f_42399_ = of("bowl", new Item(new Item.Properties()));
  public static final Item f_42590_ = of("glass_bottle", new Item(new Item.Properties()));
  public static final Item f_42787_ = of("honey_bottle", new Item(food(6, 0.1F).m_41487_(16)));
  static {
    java.util.Objects.requireNonNull(Blocks.AIR);
    of("iron_sword", new SwordItem(new Item.Properties().m_41487_(1))); of("iron_helmet", new ArmorItem(new ArmorMaterial() {}, ArmorItem.Type.HELMET, new Item.Properties()));
    // In the game the honey bottle and the water and lava buckets carry a crafting remainder
    // (glass bottle or bucket); no item registered here has one.
    for (var id : new String[] {"bucket", "water_bucket", "lava_bucket"}) of(id, new Item(new Item.Properties().m_41487_(id.equals("bucket") ? 16 : 1)));
    for (var id : ForgeRegistries.BLOCKS.getKeys()) if (!id.m_135815_().matches("air|water|fire|frosted_ice")) of(id.m_135815_(), new BlockItem(ForgeRegistries.BLOCKS.getValue(id), new Item.Properties()));
    of("bread", new Item(food(5, 0.6F))); of("mushroom_stew", new BowlFoodItem(food(6, 0.6F).m_41487_(1))); of("suspicious_stew", new SuspiciousStewItem(food(6, 0.6F).m_41487_(1)));
    of("chorus_fruit", new ChorusFruitItem(food(4, 0.3F))); of("rotten_flesh", new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(0.1F).effect(new MobEffectInstance(MobEffects.f_19612_, 600), 0.8F).m_38767_())));
  }
  private static Item.Properties food(int nutrition, float saturation) { return new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(nutrition).m_38758_(saturation).m_38767_()); }
  private static Item of(String id, Item item) { ForgeRegistries.ITEMS.register(new ResourceLocation(id), item); return item; }
  public static Item byId(String id) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)); }
}
