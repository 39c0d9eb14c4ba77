// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.*;
import java.util.Locale;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;

public class BookModel {
  private float time, rightFlip, leftFlip, open;

  /**
   * Ignores the root, where Minecraft's BookModel takes its page and cover parts from it.
   */
  public BookModel(ModelPart root) {}

  public void m_102292_(float time, float rightFlip, float leftFlip, float open) { this.time = time; this.rightFlip = rightFlip; this.leftFlip = leftFlip; this.open = open; }

  public void m_102316_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float red, float green, float blue, float alpha) {
    Minecraft.m_91087_().draws.add(String.format(Locale.ROOT, "book time %.2f flip %.3f %.3f open %.3f %s color %.3f %.3f %.3f alpha %.3f in %s", time, rightFlip, leftFlip, open, pose.m_85850_(), red, green, blue, alpha, buffer.describe()));
  }
}
