// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.phys;

import net.minecraft.core.Vec3i;

public class Vec3 {
  public static final Vec3 ZERO = new Vec3(0, 0, 0);
  public final double f_82479_, f_82480_, f_82481_;
  public Vec3(double x, double y, double z) { f_82479_ = x; f_82480_ = y; f_82481_ = z; }
  public static Vec3 m_82512_(Vec3i pos) { return new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5); }
  public Vec3 m_82520_(double x, double y, double z) { return new Vec3(f_82479_ + x, f_82480_ + y, f_82481_ + z); }
  public Vec3 m_165921_(Vec3 to, double t) { return new Vec3(f_82479_ + (to.f_82479_ - f_82479_) * t, f_82480_ + (to.f_82480_ - f_82480_) * t, f_82481_ + (to.f_82481_ - f_82481_) * t); }
  public double m_82556_() { return f_82479_ * f_82479_ + f_82480_ * f_82480_ + f_82481_ * f_82481_; }
  public double distanceToSqr(Vec3 o) { return new Vec3(o.f_82479_ - f_82479_, o.f_82480_ - f_82480_, o.f_82481_ - f_82481_).m_82556_(); }
  /**
   * Prints three decimals separated by spaces, unlike the game's Vec3, which prints the full
   * values in parentheses separated by commas.
   */
  @Override public String toString() { return String.format("%.3f %.3f %.3f", f_82479_, f_82480_, f_82481_); }
}
