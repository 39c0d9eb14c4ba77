// Working replacement for the Thaumcraft 4 revival.
package tc4revival.research;

import java.util.*;
import net.minecraft.nbt.CompoundTag;

// One player's warp by kind, never below zero.
public final class PlayerKnowledge {
  public enum WarpKind { PERMANENT, STICKY, TEMPORARY }
  /**
   * Only warp is kept here, while Thaumcraft 4 knowledge also tracks research and discovered
   * aspects.
   */
  private final Map<WarpKind, Integer> warp = new EnumMap<>(WarpKind.class);

  public int warp(WarpKind kind) { return warp.getOrDefault(kind, 0); }
  public void setWarp(WarpKind kind, int n) { warp.put(kind, Math.max(0, n)); }
  public void changeWarp(WarpKind kind, int n) { setWarp(kind, warp(kind) + n); }

  CompoundTag save() { var tag = new CompoundTag(); for (var k : WarpKind.values()) tag.m_128405_(k.name(), warp(k)); return tag; }
  static PlayerKnowledge load(CompoundTag tag) { var k = new PlayerKnowledge(); for (var kind : WarpKind.values()) k.setWarp(kind, tag.m_128451_(kind.name())); return k; }
}
