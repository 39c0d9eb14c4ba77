// Working replacement for the Thaumcraft 4 revival.
package tc4revival.content;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

// Biomes set per column (x, z) of a level; a column never changed keeps the level's own biome (null here).
public final class WorldBiomeChanges {
  private static final Map<Level, Map<Long, ResourceLocation>> COLUMNS = new WeakHashMap<>();
  private WorldBiomeChanges() {}

  private static long column(BlockPos pos) { return (long) pos.m_123341_() << 32 | pos.m_123343_() & 0xFFFFFFFFL; }
  public static void changeColumns(ServerLevel level, List<BlockPos> positions, ResourceLocation biome) {
    var map = COLUMNS.computeIfAbsent(level, l -> new HashMap<>());
    for (var pos : positions) map.put(column(pos), biome);
  }
  public static ResourceLocation biome(Level level, BlockPos pos) { var map = COLUMNS.get(level); return map == null ? null : map.get(column(pos)); }
}
