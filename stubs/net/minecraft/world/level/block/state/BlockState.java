// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;

// A block with its property values; equal states compare equal.
public final class BlockState {
  private final Block block;
  private final Map<Property<?>, Comparable<?>> values;
  public BlockState(Block block, Map<Property<?>, Comparable<?>> values) { this.block = block; this.values = Map.copyOf(values); }
  public Block m_60734_() { return block; }
  public boolean m_60713_(Block other) { return block == other; }
  @SuppressWarnings("unchecked") public <T extends Comparable<T>> T m_61143_(Property<T> property) {
    if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
    return (T) values.get(property);
  }
  /**
   * Any value is accepted, unlike Minecraft, which throws when the value is not one of the
   * property's allowed values.
   */
  public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
    if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
    var next = new LinkedHashMap<>(values); next.put(property, value); return new BlockState(block, next);
  }
  public boolean m_155947_() { return block instanceof EntityBlock; }
  public boolean m_60795_() { return block.properties.air; }
  public boolean m_247087_() { return block.properties.replaceable; }
  public boolean m_60796_(BlockGetter level, BlockPos pos) { return block.properties.solid(); }
  /**
   * Answers the same for every face from the properties alone, unlike Minecraft, which tests the
   * block's shape on that face.
   */
  public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) { return block.properties.solid(); }
  public BlockState m_60717_(Rotation rotation) { return block.m_6843_(this, rotation); }
  public int getLightEmission() { return block.properties.light.applyAsInt(this); }
  @Override public boolean equals(Object o) { return o instanceof BlockState s && s.block == block && s.values.equals(values); }
  @Override public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }
  @Override public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
