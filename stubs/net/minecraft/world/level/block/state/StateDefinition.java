// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
  private final S any;
  private StateDefinition(S any) { this.any = any; }
  public S m_61090_() { return any; }
  public static class Builder<O, S> {
    private final O owner;
    private final Map<Property<?>, Comparable<?>> defaults = new LinkedHashMap<>();
    public Builder(O owner) { this.owner = owner; }
    /**
     * A repeated property is kept once, where Minecraft throws on a duplicate name.
     */
    public Builder<O, S> m_61104_(Property<?>... properties) { for (var p : properties) defaults.put(p, p.values.get(0)); return this; }
    @SuppressWarnings("unchecked") public StateDefinition<O, S> create() { return new StateDefinition<>((S) new BlockState((Block) owner, defaults)); }
  }
}
