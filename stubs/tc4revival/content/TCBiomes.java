// Working replacement for the Thaumcraft 4 revival.
package tc4revival.content;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public final class TCBiomes {
  public static final ResourceLocation TAINTED_LAND = new ResourceLocation("thaumcraft", "tainted_land");
  private TCBiomes() {}

  /**
   * Reads only columns set through WorldBiomeChanges, never generated biomes.
   */
  public static boolean isTainted(Level level, BlockPos pos) { return TAINTED_LAND.equals(WorldBiomeChanges.biome(level, pos)); }
}
