// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.renderer.blockentity;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
  BlockEntityRenderer<T> create(Context context);

  class Context {
    // Only the layers obvabex bakes, with the children it asks for; the book's parts stay inside BookModel.
    public ModelPart m_173582_(ModelLayerLocation layer) {
      if (layer.equals(ModelLayers.f_171275_)) return part("chest", "bottom", "lid", "lock");
      if (layer.equals(ModelLayers.f_171271_)) return part("book");
      throw new IllegalArgumentException("No model for layer " + layer);
    }

    private static ModelPart part(String name, String... children) {
      return new ModelPart(name, Stream.of(children).collect(Collectors.toMap(Function.identity(), child -> new ModelPart(child, Map.of()))));
    }
  }
}
