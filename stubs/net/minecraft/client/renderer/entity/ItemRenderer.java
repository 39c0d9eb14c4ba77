// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemRenderer {
  // Records the colour the item's registered ItemColor gives layer 1 (-1, white, without one).
  public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose, MultiBufferSource buffers, Level level, int seed) {
    var minecraft = Minecraft.m_91087_(); var color = minecraft.itemColors.get(stack.m_41720_());
    // Asks the colour only for tint index 1; the game asks for each tinted quad's own index.
    int tint = color == null ? -1 : color.getColor(stack, 1);
    minecraft.draws.add("item " + ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " tint " + String.format("%06x", tint & 0xFFFFFF) + " " + pose.m_85850_());
  }
}
