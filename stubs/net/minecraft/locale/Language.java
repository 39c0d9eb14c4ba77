// Stand-in for Minecraft 1.20.1.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.*;

// assets/<ns>/lang/en_us.json of each loaded namespace, read from the classpath.
public final class Language {
  private static final Map<String, String> TEXT = new HashMap<>();
  /**
   * Reads only en_us; the game loads the chosen language on top of en_us.
   */
  public static void load(String namespace) {
    try (var in = Language.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
      if (in != null) JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet().forEach(e -> TEXT.put(e.getKey(), e.getValue().getAsString()));
    } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
  }
  public static boolean has(String key) { return TEXT.containsKey(key); }
  public static String get(String key) { return TEXT.getOrDefault(key, key); }
}
