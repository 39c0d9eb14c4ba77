/*
 * A horizontally facing block with two forms chosen by the jar flag: a chest whose 27 slots live
 * in shared world data, and a jar whose essentia lives there too. Each placed block creates a
 * BoundEntity, which holds the binding and ticks on both sides. Using a chest opens a menu
 * straight onto the entity's shared container. Removing the block scatters the chest items,
 * empties the shared container and pops out a blank seal that matches the entity's color.
 * Placement, rotation and mirroring only change FACING.
 */
package obvabex;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BoundBlock extends BaseEntityBlock {
  /**
   * Reuses the horizontal facing property, so the rotation and mirror handling below works on a
   * standard direction value.
   */
  public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
  /**
   * Fixed per block instance; it chooses the copied base properties, the render shape, the outline
   * box, whether use opens a menu and whether removal drops items.
   */
  public final boolean jar;

  public BoundBlock(boolean jar) {
    // Copies properties from one of two vanilla blocks depending on the form, then sets strength
    // 2.5, turns off occlusion and makes pistons treat the block as immovable, so it cannot be
    // pushed away from its entity.
    super(BlockBehaviour.Properties.m_60926_(jar ? Blocks.f_50058_ : Blocks.f_50087_).m_60978_(2.5f).m_60955_().m_278166_(PushReaction.BLOCK));
    this.jar = jar;
    // The default state faces north until placement picks a direction.
    m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
  }

  @Override
  protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    builder.m_61104_(FACING);
  }

  @Override
  public BlockState m_5573_(BlockPlaceContext context) {
    // Faces back toward the placer: a player looking north places a block facing south.
    return m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
  }

  @Override
  public BlockState m_6843_(BlockState state, Rotation rotation) {
    return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
  }

  @Override
  public BlockState m_6943_(BlockState state, Mirror mirror) {
    // Mirroring is turned into the rotation it implies, so only the rotation logic above touches
    // FACING.
    return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
  }

  @Override
  public RenderShape m_7514_(BlockState state) { return jar ? RenderShape.MODEL : RenderShape.ENTITYBLOCK_ANIMATED; }

  @Override
  public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
    // In sixteenths of a block, the jar is 3 to 13 wide and 12 tall (a 10 by 12 by 10 box), and
    // the chest is 1 to 15 wide and 14 tall.
    return m_49796_(jar ? 3 : 1, 0, jar ? 3 : 1, jar ? 13 : 15, jar ? 12 : 14, jar ? 13 : 15);
  }

  public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new BoundEntity(pos, state); }

  public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
    // A ticker is returned only when the requested type is the BOUND entity type, and each tick
    // just calls BoundEntity.tick.
    return m_152132_(type, ExplorationMod.BOUND.get(), (level1, pos, blockState, be) -> be.tick());
  }

  @SuppressWarnings("deprecation")
  public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
    // Holding a seal passes, so the seal item's own use can act on this block instead of the chest
    // opening.
    if(player.m_21120_(hand).m_41720_() instanceof SealItem) return InteractionResult.PASS;
    // Jars have no menu, and a missing or foreign block entity also passes.
    if(jar || !(level.m_7702_(pos) instanceof BoundEntity be)) return InteractionResult.PASS;

    // The chest cannot be opened while a solid block sits on top of it
    if(!level.f_46443_ && !level.m_8055_(pos.m_7494_()).m_60796_(level, pos.m_7494_())) {
      // A three-row chest menu backed by the shared container, so every chest bound to the same
      // key shows the same items.
      player.m_5893_(new SimpleMenuProvider((id, inventory, p) -> ChestMenu.m_39237_(id, inventory, be.chest()), Component.m_237115_("block.obvabex.bound_chest")));
    }

    // Reports success on both sides even when a solid block above stopped the menu from opening.
    return InteractionResult.m_19078_(level.f_46443_);
  }

  @SuppressWarnings("deprecation")
  public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState replacement, boolean moving) {
    // Skips state-only changes of the same block, the client side and a missing entity, so
    // rotating the block drops nothing.
    if(!state.m_60713_(replacement.m_60734_()) && !level.f_46443_ && level.m_7702_(pos) instanceof BoundEntity be) {
      if(!jar) {
        // Scatters the items at the block's position.
        Containers.m_19002_(level, pos, be.chest());
        // Without this clear the shared container would still hold the items just dropped, and any
        // other chest bound to the same key would still offer them.
        be.chest().m_6211_();
      }

      // Give back the seal that was used to bind this block
      m_49840_(level, pos, new ItemStack(ExplorationMod.item("blank_seal_" + DyeColor.m_41053_(be.color).m_41065_())));
    }

    // The base removal runs only after the entity's chest and color have been used above.
    super.m_6810_(state, level, pos, replacement, moving);
  }
}
