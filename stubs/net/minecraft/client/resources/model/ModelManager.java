// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.resources.model;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class ModelManager {
  // Filled by ModelEvent.RegisterAdditional; any other id answers the missing model, as in the game.
  public final Map<ResourceLocation, BakedModel> models = new LinkedHashMap<>();

  public BakedModel getModel(ResourceLocation id) { return models.getOrDefault(id, new BakedModel(new ResourceLocation("minecraft", "builtin/missing"))); }
}
