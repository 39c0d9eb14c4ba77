// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.world.entity.EntityType;

public final class DefaultAttributes {
  public static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();
}
