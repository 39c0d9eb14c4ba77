// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import net.minecraft.core.Direction;

public class DirectionProperty extends EnumProperty<Direction> {
  public DirectionProperty(String name, List<Direction> values) { super(name, values); }
  /**
   * The order here is north, south, west, east, whereas Minecraft's horizontal order is north,
   * east, south, west.
   */
  public static DirectionProperty horizontal(String name) { return new DirectionProperty(name, List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST)); }
}
