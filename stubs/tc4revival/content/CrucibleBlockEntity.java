// Working replacement for the Thaumcraft 4 revival.
package tc4revival.content;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import tc4revival.TC4Revival;

// A crucible: a 1000 mB water tank, filled and drained through the top face.
public class CrucibleBlockEntity extends BlockEntity {
  public static final int CAPACITY = 1000;
  /**
   * Only the water tank is kept here, while a Thaumcraft 4 crucible also needs heat, melts
   * thrown-in items into aspects and holds them.
   */
  public int water;
  private final LazyOptional<IFluidHandler> tank = LazyOptional.of(Tank::new);

  public CrucibleBlockEntity(BlockPos pos, BlockState state) { super(TC4Revival.CRUCIBLE_TYPE, pos, state); }

  @Override public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
    return cap == ForgeCapabilities.FLUID_HANDLER && (side == null || side == Direction.UP) ? tank.cast() : super.getCapability(cap, side);
  }
  @Override protected void m_183515_(CompoundTag tag) { super.m_183515_(tag); tag.m_128405_("water", water); }
  @Override public void m_142466_(CompoundTag tag) { super.m_142466_(tag); water = tag.m_128451_("water"); }

  private final class Tank implements IFluidHandler {
    @Override public int getTanks() { return 1; }
    @Override public FluidStack getFluidInTank(int t) { return water == 0 ? FluidStack.EMPTY : new FluidStack(Fluids.f_76193_, water); }
    @Override public int getTankCapacity(int t) { return CAPACITY; }
    @Override public boolean isFluidValid(int t, FluidStack stack) { return stack.getFluid() == Fluids.f_76193_; }
    @Override public int fill(FluidStack stack, FluidAction action) {
      int moved = stack.getFluid() == Fluids.f_76193_ ? Math.max(0, Math.min(stack.getAmount(), CAPACITY - water)) : 0;
      if (action.execute() && moved > 0) { water += moved; m_6596_(); }
      return moved;
    }
    @Override public FluidStack drain(FluidStack stack, FluidAction action) { return stack.getFluid() == Fluids.f_76193_ ? drain(stack.getAmount(), action) : FluidStack.EMPTY; }
    @Override public FluidStack drain(int amount, FluidAction action) {
      int moved = Math.max(0, Math.min(amount, water));
      if (action.execute() && moved > 0) { water -= moved; m_6596_(); }
      return moved == 0 ? FluidStack.EMPTY : new FluidStack(Fluids.f_76193_, moved);
    }
  }
}
