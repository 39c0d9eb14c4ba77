// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

public class ChorusFruitItem extends Item {
  /**
   * The game's chorus fruit teleports whoever eats it; this adds nothing to Item.
   */
  public ChorusFruitItem(Item.Properties properties) { super(properties); }
}
