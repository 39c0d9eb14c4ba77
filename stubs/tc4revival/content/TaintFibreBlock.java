// Working replacement for the Thaumcraft 4 revival.
package tc4revival.content;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import tc4revival.TC4Revival;

public class TaintFibreBlock extends Block {
  public TaintFibreBlock(BlockBehaviour.Properties properties) { super(properties); }

  // Grows a fibre on the spot only when it is empty.
  public static void spread(ServerLevel level, BlockPos pos) { if (level.m_46859_(pos)) level.m_46597_(pos, TC4Revival.TAINT_FIBRE.m_49966_()); }
}
