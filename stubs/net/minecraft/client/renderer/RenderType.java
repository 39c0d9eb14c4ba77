// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/**
 * Holds only a name; the game's render types also carry vertex format and shader state.
 */
public record RenderType(String name) {
  public static RenderType m_110452_(ResourceLocation texture) { return new RenderType("entity_cutout " + texture); }
  public static RenderType m_110463_() { return new RenderType("cutout"); }
  public static RenderType m_110466_() { return new RenderType("translucent"); }
  public static RenderType m_110473_(ResourceLocation texture) { return new RenderType("entity_translucent " + texture); }
  public String toString() { return name; }
}
