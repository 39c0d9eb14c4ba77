// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.material;

public record FluidState(Fluid fluid, boolean m_76170_) {
  public static final FluidState EMPTY = new FluidState(Fluids.EMPTY, false);
}
