// Working replacement for the Thaumcraft 4 revival.
package tc4revival.content;

public interface TaintedMob {}
