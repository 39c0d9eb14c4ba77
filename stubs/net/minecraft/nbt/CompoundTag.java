// Stand-in for Minecraft 1.20.1.
package net.minecraft.nbt;

import java.util.*;

// Values are kept as Tags or as plain boxed values; equality compares the whole map.
public class CompoundTag implements Tag {
  private final Map<String, Object> values = new LinkedHashMap<>();
  private <T> T get(String key, Class<T> type, T fallback) { return type.isInstance(values.get(key)) ? type.cast(values.get(key)) : fallback; }
  public Set<String> keys() { return values.keySet(); }
  public boolean m_128441_(String key) { return values.containsKey(key); }
  public Tag m_128365_(String key, Tag value) { return (Tag) (values.put(key, value) instanceof Tag t ? t : null); }
  public void m_128405_(String key, int value) { values.put(key, value); }
  public void m_128356_(String key, long value) { values.put(key, value); }
  public void m_128350_(String key, float value) { values.put(key, value); }
  public void m_128359_(String key, String value) { values.put(key, value); }
  public void m_128379_(String key, boolean value) { values.put(key, value); }
  /**
   * The UUID is kept as a UUID object, not as the four-int array Minecraft stores.
   */
  public void m_128362_(String key, UUID value) { values.put(key, value); }
  public int m_128451_(String key) { return get(key, Number.class, 0).intValue(); }
  public long m_128454_(String key) { return get(key, Number.class, 0L).longValue(); }
  public float m_128457_(String key) { return get(key, Number.class, 0F).floatValue(); }
  public String m_128461_(String key) { return get(key, String.class, ""); }
  public boolean m_128471_(String key) { return get(key, Boolean.class, false); }
  public boolean m_128403_(String key) { return values.get(key) instanceof UUID; }
  public UUID m_128342_(String key) { return get(key, UUID.class, null); }
  public CompoundTag m_128469_(String key) { return get(key, CompoundTag.class, new CompoundTag()); }
  /**
   * The type argument is ignored here. Minecraft returns an empty list when the stored list holds
   * another element type.
   */
  public ListTag m_128437_(String key, int type) { return get(key, ListTag.class, new ListTag()); }
  public void remove(String key) { values.remove(key); }
  @Override public CompoundTag copy() { var out = new CompoundTag(); values.forEach((k, v) -> out.values.put(k, v instanceof Tag t ? t.copy() : v)); return out; }
  @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.values.equals(values); }
  @Override public int hashCode() { return values.hashCode(); }
  @Override public String toString() { return values.toString(); }
}
