// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.material;

public final class Fluids {
  public static final Fluid EMPTY = new Fluid("empty");
  public static final FlowingFluid f_76193_ = new FlowingFluid("water"), f_76195_ = new FlowingFluid("lava");
}
