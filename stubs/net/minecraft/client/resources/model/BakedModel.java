// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public record BakedModel(ResourceLocation id) {}
