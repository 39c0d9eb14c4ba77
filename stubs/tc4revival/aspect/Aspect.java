// Working replacement for the Thaumcraft 4 revival.
package tc4revival.aspect;

import java.util.List;

// id and tag are the same word (e.g. "ignis"); components holds the two component ids of a compound.
public record Aspect(String tag, int color, List<String> components) {
  public boolean isPrimal() { return components.isEmpty(); }
}
