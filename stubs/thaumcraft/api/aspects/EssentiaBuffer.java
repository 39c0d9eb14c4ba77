// Working replacement for the Thaumcraft 4 revival API.
package thaumcraft.api.aspects;

import java.util.function.Predicate;
import net.minecraft.nbt.CompoundTag;
import tc4revival.aspect.*;
import tc4revival.aspect.Aspect;

// Holds up to capacity units in total of the aspects the filter lets in; onChange runs after every real change.
public class EssentiaBuffer implements IEssentiaStorage {
  private final int capacity;
  private final Predicate<Aspect> filter;
  private final Runnable onChange;
  private AspectAmounts contents = new AspectAmounts();

  public EssentiaBuffer(int capacity, Predicate<Aspect> filter, Runnable onChange) { this.capacity = capacity; this.filter = filter; this.onChange = onChange; }

  @Override public AspectAmounts contents() { return contents.copy(); }
  @Override public int totalCapacity() { return capacity; }
  @Override public int capacity(Aspect a) { return a != null && filter.test(a) ? capacity : 0; }
  @Override public int insert(Aspect a, int n, boolean simulate) {
    if (a == null || n <= 0 || !filter.test(a)) return 0;
    int moved = (int) Math.max(0, Math.min(n, capacity - contents.total()));
    if (!simulate && moved > 0) { contents.add(a, moved); onChange.run(); }
    return moved;
  }
  @Override public int extract(Aspect a, int n, boolean simulate) {
    int moved = a == null || n <= 0 ? 0 : Math.min(n, contents.amount(a));
    if (!simulate && moved > 0) { contents.remove(a, moved); onChange.run(); }
    return moved;
  }
  public CompoundTag save() { var tag = new CompoundTag(); AspectNbt.write(tag, contents); return tag; }
  public void load(CompoundTag tag) { contents = AspectNbt.read(tag, TCAspects.catalog()).amounts(); }
}
