// Stand-in for Minecraft 1.20.1.
package net.minecraft.core;

import java.util.*;

public enum Direction {
  DOWN(0, -1, 0, -1), UP(0, 1, 0, -1), NORTH(0, 0, -1, 180), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 90), EAST(1, 0, 0, 270);
  public final int stepX, stepY, stepZ;
  private final float yRot;
  Direction(int x, int y, int z, float yRot) { stepX = x; stepY = y; stepZ = z; this.yRot = yRot; }
  public Direction m_122424_() { return values()[ordinal() ^ 1]; }
  public float m_122435_() { return yRot; }
  public static Direction fromYRot(double yRot) { return List.of(SOUTH, WEST, NORTH, EAST).get((int) Math.floorMod(Math.round(yRot / 90.0), 4)); }
  public enum Plane implements Iterable<Direction> {
    HORIZONTAL;
    @Override public Iterator<Direction> iterator() { return List.of(NORTH, EAST, SOUTH, WEST).iterator(); }
  }
}
