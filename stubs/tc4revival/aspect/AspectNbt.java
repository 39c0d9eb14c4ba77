// Working replacement for the Thaumcraft 4 revival.
package tc4revival.aspect;

import net.minecraft.nbt.CompoundTag;

// One int per aspect, under the aspect's tag.
public final class AspectNbt {
  public record Read(AspectAmounts amounts) {}
  private AspectNbt() {}

  public static void write(CompoundTag tag, AspectAmounts amounts) { amounts.view().forEach((a, n) -> tag.m_128405_(a.tag(), n)); }
  public static Read read(CompoundTag tag, TCAspects catalog) {
    var out = new AspectAmounts();
    for (var a : catalog.all()) if (tag.m_128441_(a.tag())) out.add(a, tag.m_128451_(a.tag()));
    return new Read(out);
  }
}
