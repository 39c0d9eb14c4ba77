// Stand-in for Forge 47.
package net.minecraftforge.fml.util.thread;

import net.minecraftforge.fml.LogicalSide;

public final class EffectiveSide {
  /**
   * Each thread defaults to SERVER until set, while Forge decides by the thread's group.
   */
  private static final ThreadLocal<LogicalSide> SIDE = ThreadLocal.withInitial(() -> LogicalSide.SERVER);
  public static LogicalSide get() { return SIDE.get(); }
  public static void set(LogicalSide side) { SIDE.set(side); }
}
