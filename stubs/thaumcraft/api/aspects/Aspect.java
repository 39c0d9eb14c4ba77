// Working replacement for the Thaumcraft 4 revival API.
package thaumcraft.api.aspects;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import tc4revival.aspect.TCAspects;

// The API's view of a revival aspect, named by the same tag; one instance per tag.
public final class Aspect {
  private static final Map<String, Aspect> BY_TAG = new ConcurrentHashMap<>();
  private final String tag;
  private Aspect(String tag) { this.tag = tag; }

  public String getTag() { return tag; }
  // null for a tag the revival does not know
  public static Aspect getAspect(String tag) { return tag == null || TCAspects.catalog().find(tag) == null ? null : BY_TAG.computeIfAbsent(TCAspects.catalog().find(tag).tag(), Aspect::new); }
}
