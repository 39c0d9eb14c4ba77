// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

public class SuspiciousStewItem extends Item {
  /**
   * The game's stew applies its stored effects and returns a bowl; this adds nothing to Item.
   */
  public SuspiciousStewItem(Item.Properties properties) { super(properties); }
}
