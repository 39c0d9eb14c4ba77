// Working replacement for the Thaumcraft 4 revival API.
package thaumcraft.api.aspects;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import tc4revival.content.EssentiaJarBlockEntity;

public final class EssentiaStorageApi {
  private EssentiaStorageApi() {}

  // Never null: the storage at pos, or an empty one that takes and gives nothing.
  public static IEssentiaStorage atInventory(ServerLevel level, BlockPos pos) {
    var be = level.m_7702_(pos);
    if (be instanceof IEssentiaStorage storage) return storage;
    if (be instanceof EssentiaJarBlockEntity jar) return jar.storage();
    return new EssentiaBuffer(0, a -> false, () -> {});
  }
}
