// Working replacement for the Thaumcraft 4 revival.
package tc4revival.aspect;

import java.util.*;

public final class AspectAmounts {
  private final Map<Aspect, Integer> amounts = new LinkedHashMap<>();

  // "terra 2, ignis 1" -> {terra=2, ignis=1}
  public static AspectAmounts of(String spec) {
    var out = new AspectAmounts();
    for (var part : spec.split(",")) { var w = part.trim().split(" "); out.add(TCAspects.catalog().require(w[0]), Integer.parseInt(w[1])); }
    return out;
  }
  public int amount(Aspect a) { return amounts.getOrDefault(a, 0); }
  public long total() { return amounts.values().stream().mapToLong(Integer::longValue).sum(); }
  public List<Aspect> aspects() { return List.copyOf(amounts.keySet()); }
  public Map<Aspect, Integer> view() { return Collections.unmodifiableMap(amounts); }
  public AspectAmounts copy() { var c = new AspectAmounts(); c.amounts.putAll(amounts); return c; }
  // Clamps at Integer.MAX_VALUE; returns what was added.
  public int add(Aspect a, int n) {
    if (a == null || n <= 0) return 0;
    int old = amount(a), now = (int) Math.min(Integer.MAX_VALUE, (long) old + n);
    amounts.put(a, now);
    return now - old;
  }
  // Clamps at zero and drops the aspect when none is left; returns what was removed.
  public int remove(Aspect a, int n) {
    int old = amount(a), taken = Math.max(0, Math.min(old, n));
    if (old - taken > 0) amounts.put(a, old - taken); else amounts.remove(a);
    return taken;
  }
}
