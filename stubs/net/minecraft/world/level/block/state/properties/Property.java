// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class Property<T extends Comparable<T>> {
  public final String name;
  public final List<T> values;
  public Property(String name, List<T> values) { this.name = name; this.values = values; }
  @Override public String toString() { return name; }
}
