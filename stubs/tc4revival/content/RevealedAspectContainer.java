// Working replacement for the Thaumcraft 4 revival.
package tc4revival.content;

import tc4revival.aspect.AspectAmounts;

// What goggles of revealing show on the block.
public interface RevealedAspectContainer {
  AspectAmounts revealedAspects();
}
