// Stand-in for Minecraft 1.20.1.
package com.mojang.math;

import org.joml.Quaternionf;

/**
 * Only the positive Y and Z axes exist here; Minecraft's Axis also defines X and the negative
 * axes.
 */
public interface Axis {
  Axis f_252436_ = radians -> new Quaternionf().rotationY(radians);
  Axis f_252403_ = radians -> new Quaternionf().rotationZ(radians);

  Quaternionf rotation(float radians);
  default Quaternionf m_252977_(float degrees) { return rotation((float) Math.toRadians(degrees)); }
}
