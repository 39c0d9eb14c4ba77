// Stand-in for Forge 47.
package net.minecraftforge.event.level;

import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
  public static class EntityPlaceEvent extends BlockEvent {
    private final BlockSnapshot snapshot;
    private final Entity entity;
    public EntityPlaceEvent(BlockSnapshot snapshot, Direction against, Entity entity) { this.snapshot = snapshot; this.entity = entity; }
    public BlockSnapshot getBlockSnapshot() { return snapshot; }
    public Entity getEntity() { return entity; }
  }
}
