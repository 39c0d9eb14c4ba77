// Working replacement for the Thaumcraft 4 revival.
package tc4revival.content;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import tc4revival.TC4Revival;
import tc4revival.aspect.*;
import thaumcraft.api.aspects.EssentiaBuffer;

// A warded jar: 64 units of one aspect at a time; a filtered jar takes only its filter's aspect. A pipe end on its top face.
public class EssentiaJarBlockEntity extends BlockEntity implements EssentiaTransport {
  private Aspect filter;
  private final EssentiaBuffer storage = new EssentiaBuffer(64, a -> (filter == null || a.equals(filter)) && (amount() == 0 || storage().contents().amount(a) > 0), this::m_6596_);

  public EssentiaJarBlockEntity(BlockPos pos, BlockState state) { super(TC4Revival.ESSENTIA_JAR_TYPE, pos, state); }

  public EssentiaBuffer storage() { return storage; }
  public int amount() { return (int) storage.contents().total(); }
  public Aspect filter() { return filter; }
  public void setFilter(Aspect filter) { this.filter = filter; m_6596_(); }
  private Aspect aspect() { return storage.contents().aspects().stream().findFirst().orElse(null); }
  @Override public boolean connectable(Direction face) { return face == Direction.UP; }
  @Override public boolean canInput(Direction face) { return connectable(face); }
  @Override public boolean canOutput(Direction face) { return connectable(face); }
  @Override public Aspect suctionType(Direction face) { return filter != null ? filter : aspect(); }
  /**
   * Suction is only reported here, and nothing in this stub ticks to pull essentia, whereas a
   * Thaumcraft 4 jar draws from the tube on its top face every few ticks.
   */
  @Override public int suction(Direction face) { return connectable(face) && amount() < 64 ? minimumSuction() : 0; }
  @Override public int minimumSuction() { return filter != null ? 64 : 32; }
  @Override public Aspect essentiaType(Direction face) { return aspect(); }
  @Override public int essentiaAmount(Direction face) { return amount(); }
  @Override public int takeEssentia(Aspect a, int n, Direction face) { return canOutput(face) ? storage.extract(a, n, false) : 0; }
  @Override public int addEssentia(Aspect a, int n, Direction face) { return canInput(face) ? storage.insert(a, n, false) : 0; }

  @Override protected void m_183515_(CompoundTag tag) { super.m_183515_(tag); tag.m_128365_("essentia", storage.save()); if (filter != null) tag.m_128359_("filter", filter.tag()); }
  @Override public void m_142466_(CompoundTag tag) { super.m_142466_(tag); storage.load(tag.m_128469_("essentia")); filter = tag.m_128441_("filter") ? TCAspects.catalog().find(tag.m_128461_("filter")) : null; }
}
