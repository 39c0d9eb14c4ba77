// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.Minecraft;

public class ModelPart {
  public float f_104203_;
  private final String name;
  private final Map<String, ModelPart> children;

  public ModelPart(String name, Map<String, ModelPart> children) { this.name = name; this.children = children; }

  public ModelPart m_171324_(String name) {
    var child = children.get(name);
    if (child == null) throw new NoSuchElementException("Can't find part " + name);
    return child;
  }

  /**
   * Records each part and recurses, but moves and rotates the pose not at all, unlike Minecraft's
   * ModelPart.
   */
  public void m_104301_(PoseStack pose, VertexConsumer buffer, int light, int overlay) {
    Minecraft.m_91087_().draws.add(String.format(Locale.ROOT, "part %s xRot %.3f %s in %s", name, f_104203_, pose.m_85850_(), buffer.describe()));
    for (var child : children.values()) child.m_104301_(pose, buffer, light, overlay);
  }
}
