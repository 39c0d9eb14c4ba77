// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

public record AttributeSupplier(Map<Attribute, Double> values) {
  public static class Builder {
    private final Map<Attribute, Double> values = new LinkedHashMap<>();
    public Builder add(Attribute attribute, double value) { values.put(attribute, value); return this; }
    public AttributeSupplier m_22265_() { return new AttributeSupplier(Map.copyOf(values)); }
  }
}
