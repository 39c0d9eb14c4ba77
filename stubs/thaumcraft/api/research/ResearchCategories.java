// Working replacement for the Thaumcraft 4 revival API.
package thaumcraft.api.research;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

public final class ResearchCategories {
  private static final Map<String, BooleanSupplier> ENABLEMENT = new ConcurrentHashMap<>();
  private ResearchCategories() {}

  public static void registerEnablement(String key, BooleanSupplier check) { ENABLEMENT.put(key, check); }
  // Host: research without a registered check is enabled.
  public static boolean isEnabled(String key) { var check = ENABLEMENT.get(key); return check == null || check.getAsBoolean(); }
}
