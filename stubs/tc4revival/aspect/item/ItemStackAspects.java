// Working replacement for the Thaumcraft 4 revival.
package tc4revival.aspect.item;

import java.util.*;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import tc4revival.aspect.AspectAmounts;

public final class ItemStackAspects {
  private static final Map<String, String> TABLE = Map.of(
      "minecraft:stone", "terra 2", "minecraft:cobblestone", "terra 1, perditio 1", "minecraft:dirt", "terra 2",
      "minecraft:sand", "terra 1, perditio 1", "minecraft:glass", "vitreus 1",
      "minecraft:oak_log", "arbor 4", "minecraft:birch_log", "arbor 4", "minecraft:chest", "arbor 4",
      "minecraft:oak_planks", "arbor 1", "minecraft:oak_slab", "arbor 1");
  private ItemStackAspects() {}

  // A fresh copy each call; empty for items outside the table.
  public static Optional<AspectAmounts> resolve(ItemStack stack) {
    if (stack.m_41619_()) return Optional.empty();
    var id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
    // Items missing from this short table give empty here, while Thaumcraft 4 works out aspects
    // for unlisted items from their recipes.
    return Optional.ofNullable(id == null ? null : TABLE.get(id.toString())).map(AspectAmounts::of);
  }
}
