// Stand-in for Forge 47.
package net.minecraftforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public abstract class ModelEvent extends Event {
  public static class RegisterAdditional extends ModelEvent {
    // Baking is instant here: the model manager answers the id from now on if its JSON is on the classpath, as the game loads it.
    public void register(ResourceLocation id) { if (ModelEvent.class.getResource("/assets/" + id.m_135827_() + "/models/" + id.m_135815_() + ".json") != null) Minecraft.m_91087_().m_91304_().models.put(id, new BakedModel(id)); }
  }
}
