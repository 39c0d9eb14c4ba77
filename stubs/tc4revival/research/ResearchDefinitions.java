// Working replacement for the Thaumcraft 4 revival.
package tc4revival.research;

import com.google.gson.JsonObject;

// The research definitions the client was sent for display; null until the host sets one.
public final class ResearchDefinitions {
  public record Snapshot(JsonObject json) {}
  private static volatile Snapshot display;
  private ResearchDefinitions() {}

  public static Snapshot display() { return display; }
  public static void setDisplay(Snapshot snapshot) { display = snapshot; }
}
