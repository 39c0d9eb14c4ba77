// Working replacement for the Thaumcraft 4 revival.
package tc4revival.content;

import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import tc4revival.TC4Revival;
import tc4revival.aspect.Aspect;
import thaumcraft.api.aspects.EssentiaBuffer;

// An essentia tube, open on every face: it gives what it holds to any end that asks; its suction is a plain field.
public class EssentiaTubeBlockEntity extends BlockEntity implements EssentiaTransport {
  public final EssentiaBuffer storage = new EssentiaBuffer(64, a -> true, this::m_6596_);
  public int suction;
  public EssentiaTubeBlockEntity(BlockPos pos, BlockState state) { super(TC4Revival.ESSENTIA_TUBE_TYPE, pos, state); }
  public boolean connectable(Direction face) { return true; }
  public boolean canInput(Direction face) { return true; }
  public boolean canOutput(Direction face) { return true; }
  public Aspect suctionType(Direction face) { return null; }
  public int suction(Direction face) { return suction; }
  public int minimumSuction() { return 0; }
  public Aspect essentiaType(Direction face) { return storage.contents().aspects().stream().findFirst().orElse(null); }
  public int essentiaAmount(Direction face) { return (int) storage.contents().total(); }
  public int takeEssentia(Aspect aspect, int amount, Direction face) { return storage.extract(aspect, amount, false); }
  public int addEssentia(Aspect aspect, int amount, Direction face) { return storage.insert(aspect, amount, false); }
}
