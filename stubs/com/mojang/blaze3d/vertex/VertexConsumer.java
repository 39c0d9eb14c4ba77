// Stand-in for Minecraft 1.20.1.
package com.mojang.blaze3d.vertex;

// Draws are only recorded: a consumer just names what it draws into.
public interface VertexConsumer { String describe(); }
