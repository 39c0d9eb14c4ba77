// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public abstract class BlockEntity {
  private final BlockEntityType<?> type;
  protected Level f_58857_;
  protected final BlockPos f_58858_;
  private BlockState blockState;
  private boolean remove;
  public int changes;
  public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { this.type = type; f_58858_ = pos; blockState = state; }
  public BlockEntityType<?> m_58903_() { return type; }
  public void setLevel(Level level) { f_58857_ = level; }
  public void setBlockState(BlockState state) { blockState = state; }
  public BlockState m_58900_() { return blockState; }
  public BlockPos m_58899_() { return f_58858_; }
  public Level m_58904_() { return f_58857_; }
  public boolean m_58901_() { return remove; }
  public void setRemoved() { remove = true; invalidateCaps(); }
  /**
   * Only counts calls, unlike Minecraft, which marks the chunk for saving and notifies
   * neighbouring comparators.
   */
  public void m_6596_() { changes++; }
  protected void m_183515_(CompoundTag tag) {}
  public void m_142466_(CompoundTag tag) {}
  public final CompoundTag m_187482_() { var tag = new CompoundTag(); m_183515_(tag); return tag; }
  public CompoundTag m_5995_() { return new CompoundTag(); }
  public Packet<?> m_58483_() { return null; }
  public void onLoad() {}
  public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) { return LazyOptional.empty(); }
  public void invalidateCaps() {}
  public void reviveCaps() {}
  public AABB getRenderBoundingBox() { return new AABB(f_58858_); }
}
