// Working replacement for the Thaumcraft 4 revival API.
package thaumcraft.api.wands;

public final class WandCap {
  public final String tag;
  public WandCap(String tag) { this.tag = tag; }
}
