// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
  public final Component title;
  private final Supplier<ItemStack> icon;
  private final DisplayItemsGenerator generator;
  private CreativeModeTab(Component title, Supplier<ItemStack> icon, DisplayItemsGenerator generator) { this.title = title; this.icon = icon; this.generator = generator; }
  public static Builder builder() { return new Builder(); }
  public ItemStack icon() { return icon.get(); }
  /**
   * Reruns the generator on every call; the game builds the list once and returns that stored
   * list.
   */
  public List<ItemStack> displayItems() { var out = new ArrayList<ItemStack>(); generator.accept(new ItemDisplayParameters(), item -> out.add(new ItemStack(item))); return out; }
  public record ItemDisplayParameters() {}
  public interface Output { void m_246326_(ItemLike item); }
  public interface DisplayItemsGenerator { void accept(ItemDisplayParameters parameters, Output output); }
  public static class Builder {
    private Component title;
    private Supplier<ItemStack> icon;
    private DisplayItemsGenerator generator = (p, o) -> {};
    public Builder m_257941_(Component value) { title = value; return this; }
    public Builder m_257737_(Supplier<ItemStack> value) { icon = value; return this; }
    public Builder m_257501_(DisplayItemsGenerator value) { generator = value; return this; }
    public CreativeModeTab m_257652_() { return new CreativeModeTab(title, icon, generator); }
  }
}
