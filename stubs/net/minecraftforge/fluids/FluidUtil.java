// Stand-in for Forge 47.
package net.minecraftforge.fluids;

import net.minecraft.core.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.registries.ForgeRegistries;

public final class FluidUtil {
  // Only the empty bucket is handled: it takes 1000 mB of water or lava and becomes the filled bucket.
  public static boolean interactWithFluidHandler(Player player, InteractionHand hand, Level level, BlockPos pos, Direction side) {
    var held = player.m_21120_(hand);
    var entity = level.m_7702_(pos);
    if (entity == null || !held.m_150930_(item("bucket"))) return false;
    var handler = entity.getCapability(ForgeCapabilities.FLUID_HANDLER, side).orElse(null);
    if (handler == null) return false;
    var fluid = handler.drain(1000, IFluidHandler.FluidAction.SIMULATE);
    if (fluid.getAmount() < 1000 || fluid.getFluid() != Fluids.f_76193_ && fluid.getFluid() != Fluids.f_76195_) return false;
    // No fill sound is played here, unlike Forge's FluidUtil, which plays the fluid's bucket-fill
    // sound when it fills a container.
    handler.drain(1000, IFluidHandler.FluidAction.EXECUTE);
    var filled = new ItemStack(item(fluid.getFluid() == Fluids.f_76193_ ? "water_bucket" : "lava_bucket"));
    held.m_41774_(1);
    if (held.m_41619_()) player.m_21008_(hand, filled); else if (!player.m_36356_(filled)) player.m_36176_(filled, false);
    return true;
  }
  private static net.minecraft.world.item.Item item(String id) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)); }
}
