/*
 * A block entity with no fields or behavior of its own beyond its registered CANDLE type.
 */
package obvabex;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class CandleEntity extends BlockEntity {
  public CandleEntity(BlockPos pos, BlockState state) {
    super(ExplorationMod.CANDLE.get(), pos, state);
  }
}
