// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.resources.model;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.function.Function;
import net.minecraft.client.renderer.*;
import net.minecraft.resources.ResourceLocation;

public record Material(ResourceLocation atlas, ResourceLocation texture) {
  // The render type is made for the atlas; the sprite within it is the texture.
  public VertexConsumer m_119194_(MultiBufferSource buffers, Function<ResourceLocation, RenderType> type) {
    var buffer = buffers.m_6299_(type.apply(atlas));
    return () -> buffer.describe() + " sprite " + texture;
  }
}
