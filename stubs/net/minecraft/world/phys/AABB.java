// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class AABB {
  public final double minX, minY, minZ, maxX, maxY, maxZ;
  public AABB(double x1, double y1, double z1, double x2, double y2, double z2) { minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2); maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2); }
  public AABB(BlockPos pos) { this(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1); }
  public AABB m_82377_(double x, double y, double z) { return new AABB(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z); }
  public AABB m_82400_(double d) { return m_82377_(d, d, d); }
  public boolean m_82381_(AABB o) { return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ; }
  /**
   * Prints "box" followed by the six bounds, unlike the game's AABB, which prints the two corners
   * in brackets joined by an arrow.
   */
  @Override public String toString() { return "box " + minX + " " + minY + " " + minZ + " " + maxX + " " + maxY + " " + maxZ; }
}
