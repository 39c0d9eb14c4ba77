// Stand-in for Forge 47.
package net.minecraftforge.fluids;

import net.minecraft.world.level.material.*;

public record FluidStack(Fluid getFluid, int getAmount) {
  public static final FluidStack EMPTY = new FluidStack(Fluids.EMPTY, 0);
  public boolean isEmpty() { return getAmount <= 0 || getFluid == Fluids.EMPTY; }
}
