// Stand-in for Minecraft 1.20.1.
package net.minecraft.server;

// Fills the registries with the vanilla things the stand-in holds.
public final class Bootstrap {
  /**
   * Only forces these classes' static initialisers, far less than Minecraft's bootstrap does.
   */
  public static void bootStrap() {
    for (var type : new Class<?>[] {net.minecraft.world.level.block.Blocks.class, net.minecraft.world.item.Items.class, net.minecraft.world.level.block.entity.BlockEntityType.class,
        net.minecraft.world.effect.MobEffects.class, net.minecraft.world.item.enchantment.Enchantments.class, net.minecraft.world.entity.EntityType.class}) {
      try { Class.forName(type.getName(), true, type.getClassLoader()); } catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
    }
  }
}
