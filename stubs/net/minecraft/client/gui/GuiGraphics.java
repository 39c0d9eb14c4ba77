// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
  public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
    // Records a text line instead of drawing the texture, unlike Minecraft's GuiGraphics.
    Minecraft.m_91087_().draws.add("blit " + texture + " " + x + " " + y + " " + u + " " + v + " " + width + " " + height);
  }
}
