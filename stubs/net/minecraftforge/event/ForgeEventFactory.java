// Stand-in for Forge 47.
package net.minecraftforge.event;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.event.level.BlockEvent;

public final class ForgeEventFactory {
  public static boolean onBlockPlace(Entity entity, BlockSnapshot snapshot, Direction direction) { return MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(snapshot, direction, entity)); }
}
