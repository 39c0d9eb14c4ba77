// Working replacement for the Thaumcraft 4 revival API.
package thaumcraft.api.visnet;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import tc4revival.aspect.Aspect;
import tc4revival.content.AuraNodeBlockEntity;

// Draws vis from the aura nodes within range() blocks, nearest first.
public abstract class TileVisNode extends BlockEntity {
  private List<BlockPos> nodes = List.of();

  protected TileVisNode(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

  public abstract int range();
  public abstract boolean source();
  public abstract boolean relay();

  // Finds the nodes in range again.
  public void tickNetwork() {
    var found = new ArrayList<BlockPos>();
    int r = range();
    if (f_58857_ != null && r > 0) for (var pos : BlockPos.m_121940_(f_58858_.m_7918_(-r, -r, -r), f_58858_.m_7918_(r, r, r)))
      if (pos.m_123331_(f_58858_) <= r * r && f_58857_.m_7702_(pos) instanceof AuraNodeBlockEntity) found.add(pos.m_7949_());
    found.sort(Comparator.comparingDouble(p -> p.m_123331_(f_58858_)));
    nodes = found;
  }

  // Returns how much was drawn (at most amount).
  public int consumeVis(Aspect aspect, int amount) {
    if (f_58857_ == null || aspect == null || amount <= 0) return 0;
    if (nodes.isEmpty()) tickNetwork();
    int drawn = 0;
    for (var pos : nodes) {
      if (drawn >= amount || !(f_58857_.m_7702_(pos) instanceof AuraNodeBlockEntity node)) continue;
      int taken = node.aspects().remove(aspect, amount - drawn);
      if (taken > 0) { drawn += taken; node.m_6596_(); }
    }
    return drawn;
  }
}
