// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
  NONE, LEFT_RIGHT, FRONT_BACK;
  // Left-right flips north and south, front-back flips east and west.
  public Rotation m_54846_(Direction d) { return this == LEFT_RIGHT && d.stepZ != 0 || this == FRONT_BACK && d.stepX != 0 ? Rotation.CLOCKWISE_180 : Rotation.NONE; }
}
