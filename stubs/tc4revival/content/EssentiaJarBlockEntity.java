// Working replacement for the Thaumcraft 4 revival.
package tc4revival.content;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import tc4revival.TC4Revival;
import tc4revival.aspect.*;
import thaumcraft.api.aspects.EssentiaBuffer;

// A warded jar: 64 units of one aspect at a time; a filtered jar takes only its filter's aspect.
public class EssentiaJarBlockEntity extends BlockEntity {
  private Aspect filter;
  private final EssentiaBuffer storage = new EssentiaBuffer(64, a -> (filter == null || a.equals(filter)) && (amount() == 0 || storage().contents().amount(a) > 0), this::m_6596_);

  public EssentiaJarBlockEntity(BlockPos pos, BlockState state) { super(TC4Revival.ESSENTIA_JAR_TYPE, pos, state); }

  public EssentiaBuffer storage() { return storage; }
  public int amount() { return (int) storage.contents().total(); }
  public Aspect filter() { return filter; }
  public void setFilter(Aspect filter) { this.filter = filter; m_6596_(); }

  @Override protected void m_183515_(CompoundTag tag) { super.m_183515_(tag); tag.m_128365_("essentia", storage.save()); if (filter != null) tag.m_128359_("filter", filter.tag()); }
  @Override public void m_142466_(CompoundTag tag) { super.m_142466_(tag); storage.load(tag.m_128469_("essentia")); filter = tag.m_128441_("filter") ? TCAspects.catalog().find(tag.m_128461_("filter")) : null; }
}
