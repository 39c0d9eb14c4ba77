// Stand-in for Minecraft 1.20.1.
package com.mojang.blaze3d.vertex;

import java.util.*;
import org.joml.*;

public class PoseStack {
  private final ArrayDeque<Pose> poses = new ArrayDeque<>(java.util.List.of(new Pose(new Matrix4f())));

  public void m_85836_() { poses.push(new Pose(new Matrix4f(m_85850_().pose()))); }
  public void m_85849_() { poses.pop(); }
  public Pose m_85850_() { return poses.peek(); }
  public void m_85837_(double x, double y, double z) { m_252880_((float) x, (float) y, (float) z); }
  public void m_252880_(float x, float y, float z) { m_85850_().pose().translate(x, y, z); }
  public void m_85841_(float x, float y, float z) { m_85850_().pose().scale(x, y, z); }
  public void m_252781_(Quaternionf rotation) { m_85850_().pose().rotate(rotation); }

  /**
   * Holds only the position matrix; Minecraft's Pose also carries a normal matrix.
   */
  public record Pose(Matrix4f pose) {
    // The draw records' "where": translation and per-axis scale of the current matrix.
    public String toString() {
      var t = pose.getTranslation(new Vector3f()); var s = pose.getScale(new Vector3f());
      return String.format(Locale.ROOT, "at %.3f %.3f %.3f scale %.3f %.3f %.3f", t.x, t.y, t.z, s.x, s.y, s.z);
    }
  }
}
