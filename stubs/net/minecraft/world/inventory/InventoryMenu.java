// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;

public final class InventoryMenu {
  public static final ResourceLocation f_39692_ = new ResourceLocation("textures/atlas/blocks.png");
}
