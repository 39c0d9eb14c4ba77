// Working replacement for the Thaumcraft 4 revival API.
package thaumcraft.api.aspects;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;

public interface IEssentiaStorage {
  AspectAmounts contents();
  int totalCapacity();
  int capacity(Aspect aspect);
  // Both return the amount moved (or that would move when simulating).
  int insert(Aspect aspect, int amount, boolean simulate);
  int extract(Aspect aspect, int amount, boolean simulate);
}
