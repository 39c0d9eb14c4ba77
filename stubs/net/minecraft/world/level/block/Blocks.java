// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {
  public static final Block AIR = of("air", new Block(Properties.of().air()));
  public static final Block f_50069_ = of("stone", new Block(Properties.of().m_60978_(1.5F)));
  public static final Block f_50058_ = of("glass", new Block(Properties.of().m_60978_(0.3F).m_60955_()));
  public static final Block f_50078_ = of("bookshelf", new Block(Properties.of().m_60978_(1.5F)));
  public static final Block f_50083_ = of("fire", new Block(Properties.of().replaceable().m_60953_(s -> 15)));
  public static final Block f_49990_ = of("water", new Block(Properties.of().replaceable()));
  public static final Block f_50449_ = of("frosted_ice", new Block(Properties.of().m_60978_(0.5F).m_60955_()));
  /**
   * Gives light 3 in every state, whereas Minecraft's candle gives light only when lit, three per
   * candle.
   */
  public static final Block f_152482_ = of("candle", new Block(Properties.of().m_60978_(0.1F).m_60955_().m_60953_(s -> 3)));
  public static final Block f_50087_ = of("chest", new ChestBlock(Properties.of().m_60978_(2.5F).m_60955_()));
  static {
    for (var id : new String[] {"cobblestone", "dirt", "oak_log", "oak_planks", "oak_leaves", "oak_slab", "oak_stairs", "redstone_block"}) of(id, new Block(Properties.of().m_60978_(1.5F)));
  }
  private static Block of(String id, Block block) { ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block); return block; }
  public static Block byId(String id) { return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id)); }
}
