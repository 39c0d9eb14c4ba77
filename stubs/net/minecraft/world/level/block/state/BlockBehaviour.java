// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.*;

public abstract class BlockBehaviour {
  public final Properties properties;
  protected BlockBehaviour(Properties properties) { this.properties = properties; }
  public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.PASS; }
  public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) { if (state.m_155947_() && !state.m_60713_(newState.m_60734_())) level.removeBlockEntity(pos); }
  public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighbor, BlockPos neighborPos, boolean moving) {}
  public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Block.m_49796_(0, 0, 0, 16, 16, 16); }
  public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }
  public BlockState m_6843_(BlockState state, Rotation rotation) { return state; }
  public BlockState m_6943_(BlockState state, Mirror mirror) { return state; }
  public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { return true; }

  public static class Properties {
    public boolean air, replaceable, collision = true, occlusion = true;
    public float strength;
    public PushReaction pushReaction = PushReaction.NORMAL;
    public ToIntFunction<BlockState> light = s -> 0;
    public static Properties of() { return new Properties(); }
    public static Properties m_60926_(BlockBehaviour source) { var p = source.properties; var out = new Properties(); out.air = p.air; out.replaceable = p.replaceable; out.collision = p.collision; out.occlusion = p.occlusion; out.strength = p.strength; out.pushReaction = p.pushReaction; out.light = p.light; return out; }
    public Properties m_60978_(float value) { strength = value; return this; }
    public Properties m_60955_() { occlusion = false; return this; }
    public Properties m_60910_() { collision = false; occlusion = false; return this; }
    public Properties m_278166_(PushReaction value) { pushReaction = value; return this; }
    public Properties m_60953_(ToIntFunction<BlockState> value) { light = value; return this; }
    /**
     * Also marks the block replaceable, whereas Minecraft's air flag sets only air.
     */
    public Properties air() { air = true; return replaceable(); }
    /**
     * Also drops collision and occlusion, which Minecraft's replaceable flag leaves as they are.
     */
    public Properties replaceable() { replaceable = true; collision = false; occlusion = false; return this; }
    boolean solid() { return !air && collision && occlusion; }
  }
}
