// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
  public final Component title;
  public int width, height;

  protected Screen(Component title) { this.title = title; }

  // The host's opening of the screen in a window of the given GUI size.
  public void init(int width, int height) { this.width = width; this.height = height; }

  /**
   * Only records the background, where Minecraft draws a backdrop.
   */
  public void m_280273_(GuiGraphics graphics) { Minecraft.m_91087_().draws.add("background"); }
}
