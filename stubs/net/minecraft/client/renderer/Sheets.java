// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class Sheets {
  public static final ResourceLocation f_110740_ = new ResourceLocation("textures/atlas/chest.png");
  public static RenderType m_110790_() { return new RenderType("cutout_block_sheet"); }
  public static RenderType m_110792_() { return new RenderType("translucent_cull_block_sheet"); }
}
