// Stand-in for Minecraft 1.20.1.
package net.minecraft.core;

import java.util.*;

public class BlockPos extends Vec3i {
  public static final BlockPos ZERO = new BlockPos(0, 0, 0);
  public BlockPos(int x, int y, int z) { super(x, y, z); }
  public static BlockPos m_274561_(double x, double y, double z) { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
  public static BlockPos of(long packed) { return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38)); }
  public long m_121878_() { return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (long) y & 0xFFFL; }
  public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
  public BlockPos m_121945_(Direction d) { return m_7918_(d.stepX, d.stepY, d.stepZ); }
  public BlockPos m_7494_() { return m_121945_(Direction.UP); }
  public BlockPos m_7495_() { return m_121945_(Direction.DOWN); }
  public BlockPos m_7949_() { return this; }
  /**
   * Builds a list of new positions with x fastest, then z, then y. Minecraft's version reuses one
   * mutable position and steps y before z.
   */
  public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
    List<BlockPos> all = new ArrayList<>();
    for (int y = Math.min(a.y, b.y); y <= Math.max(a.y, b.y); y++) for (int z = Math.min(a.z, b.z); z <= Math.max(a.z, b.z); z++) for (int x = Math.min(a.x, b.x); x <= Math.max(a.x, b.x); x++) all.add(new BlockPos(x, y, z));
    return all;
  }
}
