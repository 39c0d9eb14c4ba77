// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;

public class MenuScreens {
  public static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new LinkedHashMap<>();

  public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
    if (SCREENS.putIfAbsent(type, factory) != null) throw new IllegalStateException("Duplicate attempt to register a screen for " + type);
  }

  // Host: opens the client menu's screen in a 427x240 GUI through its registered factory and renders one frame.
  @SuppressWarnings("unchecked")
  public static <M extends AbstractContainerMenu> AbstractContainerScreen<M> open(M menu, Inventory inventory, Component title) {
    var factory = (ScreenConstructor<M, ?>) SCREENS.get(menu.menuType);
    // A menu type with no factory throws here, where Minecraft only logs a warning and opens no
    // screen.
    if (factory == null) throw new IllegalStateException("No screen registered for " + menu.menuType);
    var screen = (AbstractContainerScreen<M>) factory.create(menu, inventory, title);
    screen.init(427, 240);
    screen.m_88315_(new GuiGraphics(), 0, 0, 0);
    return screen;
  }

  @FunctionalInterface
  public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> { U create(T menu, Inventory inventory, Component title); }
}
