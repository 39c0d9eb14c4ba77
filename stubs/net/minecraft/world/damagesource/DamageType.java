// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.damagesource;

import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import net.minecraft.resources.ResourceLocation;

public record DamageType(String msgId, float exhaustion) {
  // Read as the game reads a datapack: data/<ns>/damage_type/<path>.json; minecraft's own and the revival's taint ones are built in.
  public static DamageType read(ResourceLocation id) {
    // Message id is the path here; the game's differ, as in_fire's inFire.
    if (id.m_135827_().equals("minecraft") || id.toString().matches("thaumcraft:(taint|tentacle|swarm)")) return new DamageType(id.m_135815_(), 0.1F);
    try (var in = DamageType.class.getClassLoader().getResourceAsStream("data/" + id.m_135827_() + "/damage_type/" + id.m_135815_() + ".json")) {
      if (in == null) return null;
      var json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
      return new DamageType(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat());
    } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
  }
}
