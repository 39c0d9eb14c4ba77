// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Containers;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

// Placement always gives a single chest; a double one is set by hand.
public class ChestBlock extends BaseEntityBlock {
  public static final DirectionProperty f_51478_ = HorizontalDirectionalBlock.f_54117_;
  public static final EnumProperty<ChestType> f_51479_ = EnumProperty.create("type", ChestType.class);
  /**
   * There is no render-shape override, so it stays invisible from the base, unlike Minecraft's
   * chest, which renders as an animated block entity.
   */
  public ChestBlock(BlockBehaviour.Properties properties) { super(properties); }
  @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_51478_, f_51479_); }
  @Override public BlockState m_5573_(BlockPlaceContext context) { return m_49966_().m_61124_(f_51478_, context.m_8125_().m_122424_()).m_61124_(f_51479_, ChestType.SINGLE); }
  @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new ChestBlockEntity(pos, state); }
  @Override public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
    if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof ChestBlockEntity chest) Containers.m_19002_(level, pos, chest);
    super.m_6810_(state, level, pos, newState, moving);
  }
}
