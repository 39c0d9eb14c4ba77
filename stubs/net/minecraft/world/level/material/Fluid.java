// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.material;

public class Fluid {
  public final String name;
  public Fluid(String name) { this.name = name; }
  @Override public String toString() { return name; }
}
