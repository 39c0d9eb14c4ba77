// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
  protected int f_97726_ = 176, f_97727_ = 166, f_97735_, f_97736_;
  protected final T f_97732_;

  public AbstractContainerScreen(T menu, Inventory inventory, Component title) { super(title); f_97732_ = menu; }

  public void init(int width, int height) { super.init(width, height); f_97735_ = (width - f_97726_) / 2; f_97736_ = (height - f_97727_) / 2; }

  protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);
  protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) { Minecraft.m_91087_().draws.add("labels " + title.getString()); }
  protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) { Minecraft.m_91087_().draws.add("tooltip " + mouseX + " " + mouseY); }
  /**
   * Draws the background, then the labels, and nothing else: no slots, items or hovered tooltip,
   * unlike Minecraft's container screen.
   */
  public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { m_7286_(graphics, partialTick, mouseX, mouseY); m_280003_(graphics, mouseX, mouseY); }
}
