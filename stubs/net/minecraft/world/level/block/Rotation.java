// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.core.Direction;

public enum Rotation {
  NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;
  private static final List<Direction> ORDER = List.of(Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);
  public Direction m_55954_(Direction d) { return ORDER.contains(d) ? ORDER.get((ORDER.indexOf(d) + ordinal()) % 4) : d; }
}
