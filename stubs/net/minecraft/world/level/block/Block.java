// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
  protected final StateDefinition<Block, BlockState> f_49792_;
  private BlockState defaultState;
  public Block(BlockBehaviour.Properties properties) {
    super(properties);
    var builder = new StateDefinition.Builder<Block, BlockState>(this);
    m_7926_(builder);
    f_49792_ = builder.create();
    defaultState = f_49792_.m_61090_();
  }
  public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) { return new VoxelShape(new AABB(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16)); }
  /**
   * Drops the item at the exact centre of the block with no game-rule check, unlike Minecraft,
   * which offsets the drop randomly and skips it when block drops are turned off.
   */
  public static void m_49840_(Level level, BlockPos pos, ItemStack stack) { if (!level.f_46443_ && !stack.m_41619_()) level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack)); }
  protected final void m_49959_(BlockState state) { defaultState = state; }
  public final BlockState m_49966_() { return defaultState; }
  protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {}
  public BlockState m_5573_(BlockPlaceContext context) { return m_49966_(); }
  public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {}
  public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {}
  @Override public Item m_5456_() { return ForgeRegistries.ITEMS.getValue(ForgeRegistries.BLOCKS.getKey(this)); }
  @Override public String toString() { return "Block{" + ForgeRegistries.BLOCKS.getKey(this) + "}"; }
}
