// Stand-in for Forge 47.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.IItemHandler;

public final class ForgeCapabilities {
  public static final Capability<IItemHandler> ITEM_HANDLER = new Capability<>("item_handler");
  public static final Capability<IFluidHandler> FLUID_HANDLER = new Capability<>("fluid_handler");
}
