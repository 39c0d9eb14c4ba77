// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.*;
import java.util.Locale;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

public class ModelBlockRenderer {
  public void renderModel(PoseStack.Pose pose, VertexConsumer buffer, BlockState state, BakedModel model, float red, float green, float blue, int light, int overlay, ModelData data, RenderType type) {
    // Records a line in place of emitting the model's quads.
    Minecraft.m_91087_().draws.add(String.format(Locale.ROOT, "model %s %s color %.3f %.3f %.3f in %s layer %s", model.id(), pose, red, green, blue, buffer.describe(), type));
  }
}
