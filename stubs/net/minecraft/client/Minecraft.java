// Stand-in for Minecraft 1.20.1.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.*;

public class Minecraft {
  private static Minecraft instance;
  public ClientLevel f_91073_ = new ClientLevel();
  // Every draw appends a line saying what and where.
  public final List<String> draws = new ArrayList<>();
  /**
   * Plain maps here; the game keeps colors in ItemColors and BlockColors objects.
   */
  public final Map<Item, ItemColor> itemColors = new HashMap<>();
  public final Map<Block, BlockColor> blockColors = new HashMap<>();
  private final ModelManager modelManager = new ModelManager();
  private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
  private final ItemRenderer itemRenderer = new ItemRenderer();
  private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();

  /**
   * Builds the instance on first call, whereas Minecraft's getInstance only returns the one the
   * running game made.
   */
  public static Minecraft m_91087_() { return instance == null ? instance = new Minecraft() : instance; }
  public ModelManager m_91304_() { return modelManager; }
  public BlockRenderDispatcher m_91289_() { return blockRenderer; }
  public ItemRenderer m_91291_() { return itemRenderer; }

  // Host: the client copy of a server block entity, made as the game does (same pos and state, then load(update tag)).
  @SuppressWarnings("unchecked")
  public <T extends BlockEntity> T copy(T server) {
    f_91073_.m_7731_(server.m_58899_(), server.m_58900_(), 3);
    var client = f_91073_.m_7702_(server.m_58899_());
    client.m_142466_(server.m_5995_());
    return (T) client;
  }

  // Host: one frame; each client block entity with a registered renderer draws at its block, full bright, no overlay.
  @SuppressWarnings("unchecked")
  public void renderFrame(float partialTick) {
    // Each consumer only names its render type, while the game's buffers take vertices.
    MultiBufferSource buffers = type -> type::toString;
    for (var entity : f_91073_.blockEntities()) {
      var renderer = (BlockEntityRenderer<BlockEntity>) renderers.computeIfAbsent(entity.m_58903_(), type -> {
        var provider = BlockEntityRenderers.PROVIDERS.get(type);
        return provider == null ? null : provider.create(new BlockEntityRendererProvider.Context());
      });
      if (renderer == null) continue;
      var pose = new PoseStack(); var pos = entity.m_58899_();
      pose.m_85837_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
      renderer.m_6922_(entity, partialTick, pose, buffers, 0xF000F0, 0xA0000);
    }
  }
}
