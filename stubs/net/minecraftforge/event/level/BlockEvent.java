// Stand-in for Forge 47.
package net.minecraftforge.event.level;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
  public static class EntityPlaceEvent extends BlockEvent {
    /**
     * Keeps none of its arguments, unlike Forge.
     */
    public EntityPlaceEvent(BlockSnapshot snapshot, Direction against, Entity entity) {}
  }
}
