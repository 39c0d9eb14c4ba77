// Working replacement for the Thaumcraft 4 revival.
package tc4revival.content;

import java.util.Optional;
import net.minecraft.nbt.CompoundTag;

// The node a wand is being used on, kept in the wand's tag under "wandUseTarget".
public record WandUseTarget(int x, int y, int z, String dimension) {
  private static final String KEY = "wandUseTarget";

  // Empty without a target, or with one in another dimension.
  public static Optional<WandUseTarget> read(CompoundTag tag, String dimension) {
    if (tag == null || !tag.m_128441_(KEY)) return Optional.empty();
    var t = tag.m_128469_(KEY);
    return t.m_128461_("dimension").equals(dimension) ? Optional.of(new WandUseTarget(t.m_128451_("x"), t.m_128451_("y"), t.m_128451_("z"), dimension)) : Optional.empty();
  }
  public void write(CompoundTag tag) {
    var t = new CompoundTag();
    t.m_128405_("x", x); t.m_128405_("y", y); t.m_128405_("z", z); t.m_128359_("dimension", dimension);
    tag.m_128365_(KEY, t);
  }
}
