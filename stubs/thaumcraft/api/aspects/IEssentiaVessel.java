// Working replacement for the Thaumcraft 4 revival API.
package thaumcraft.api.aspects;

import tc4revival.aspect.Aspect;

public interface IEssentiaVessel {
  Aspect aspect();
  int amount();
  int capacity();
  boolean accepts(Aspect aspect);
  boolean acceptsPhials();
  boolean contains(Aspect aspect, int amount);
  // Returns what did not fit.
  int addToContainer(Aspect aspect, int amount);
  boolean takeFromContainer(Aspect aspect, int amount);
}
