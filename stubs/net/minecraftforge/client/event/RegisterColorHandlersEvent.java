// Stand-in for Forge 47.
package net.minecraftforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public abstract class RegisterColorHandlersEvent extends Event {
  public static class Item extends RegisterColorHandlersEvent {
    public void register(ItemColor color, ItemLike... items) { for (var item : items) Minecraft.m_91087_().itemColors.put(item.m_5456_(), color); }
  }

  public static class Block extends RegisterColorHandlersEvent {
    public void register(BlockColor color, net.minecraft.world.level.block.Block... blocks) { for (var block : blocks) Minecraft.m_91087_().blockColors.put(block, color); }
  }
}
