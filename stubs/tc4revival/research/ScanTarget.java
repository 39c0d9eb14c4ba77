// Working replacement for the Thaumcraft 4 revival.
package tc4revival.research;

import tc4revival.aspect.AspectAmounts;

// What a thaumometer shows for a scanned thing.
public record ScanTarget(AspectAmounts aspects) {}
