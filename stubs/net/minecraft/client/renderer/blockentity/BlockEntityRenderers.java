// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.renderer.blockentity;

import java.util.*;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderers {
  public static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();
}
