// Working replacement for the Thaumcraft 4 revival.
package tc4revival.research;

import java.util.*;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.registries.ForgeRegistries;
import tc4revival.aspect.AspectAmounts;

public final class ScanTargetResolver {
  private static final Map<String, String> ENTITIES = Map.of(
      "minecraft:zombie", "humanus 2, mortuus 2, exanimis 1", "minecraft:skeleton", "mortuus 3, humanus 1",
      "minecraft:creeper", "herba 2, ignis 2, perditio 1", "minecraft:enderman", "alienis 4, iter 2",
      "minecraft:pig", "bestia 2, terra 2", "minecraft:cow", "bestia 3, terra 3", "minecraft:sheep", "bestia 2, terra 2",
      "thaumcraft:small_taintacle", "vitium 3, bestia 2", "obvabex:taintacle_minion", "vitium 3, bestia 2");
  private ScanTargetResolver() {}

  // Empty for entity types outside the table.
  public static Optional<ScanTarget> entity(Entity entity) {
    var id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
    // Only these nine entity types resolve here, while Thaumcraft 4 gives aspects to many more
    // vanilla mobs.
    var spec = id == null ? null : ENTITIES.get(id.toString());
    return spec == null ? Optional.empty() : Optional.of(new ScanTarget(AspectAmounts.of(spec)));
  }
}
