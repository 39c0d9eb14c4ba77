/*
 * Holds the Forge config spec: one boolean switch per distinct research option plus three
 * replication toggles, all built once in the static block. register ties each research key to
 * enabled, which on the client prefers a disabledResearch list from the displayed research
 * definitions over local config. replicable decides from item tags, namespace and toggles whether
 * a stack may be copied.
 */
package obvabex;

import com.google.gson.JsonElement;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.util.thread.EffectiveSide;
import net.minecraftforge.registries.ForgeRegistries;

import tc4revival.research.ResearchDefinitions;

import thaumcraft.api.research.ResearchCategories;

/** Config-backed research switches and focused block replication policy. */
public final class ExplorationConfig {
  public static final ForgeConfigSpec SPEC;
  /**
   * Filled in the static block and keyed by option name, so research keys that share an option
   * share its switch.
   */
  public static final Map<String, ForgeConfigSpec.BooleanValue> FEATURES = new LinkedHashMap<>();
  public static final ForgeConfigSpec.BooleanValue BREAD;
  public static final ForgeConfigSpec.BooleanValue MAGIC_WOOD, MOD_WOOD, MOD_STONE;
  /**
   * Several research keys map to the same option, e.g. METEORBOOTS and COMETBOOTS both use
   * "boots".
   */
  public static final Map<String, String> RESEARCH = Map.ofEntries(
      Map.entry("THINKTANK", "thinkTank"), Map.entry("URN", "everfullUrn"), Map.entry("BURN", "everburnUrn"),
      Map.entry("REPLICATOR", "replicator"), Map.entry("CRUCSOULS", "crucibleSouls"),
      Map.entry("TALISMANFOOD", "nourishment"), Map.entry("METEORBOOTS", "boots"), Map.entry("COMETBOOTS", "boots"),
      Map.entry("CAP_SOJOURNER", "sojourner"), Map.entry("CAP_MECHANIST", "mechanist"),
      Map.entry("ENCHBINDING", "enchantments"), Map.entry("ENCHDISARM", "enchantments"),
      Map.entry("ENCHNIGHTVISION", "enchantments"), Map.entry("DREAMCATCHER", "dreamcatcher"),
      Map.entry("JARSEAL", "boundInventories"), Map.entry("CHESTSEAL", "boundInventories"),
      Map.entry("ROD_BREAD", "breadWand"));

  static {
    ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
    // The set collapses duplicate options, so "enchantments" is defined once instead of three
    // times.
    for (String key : new LinkedHashSet<>(RESEARCH.values())) {
      FEATURES.put(key, builder
          .comment("Original feature switch; disables its recipes and research. / "
              + "原版功能开关：控制配方与研究。 Restart world / 重启世界生效。")
          .define(key, !key.equals("breadWand")));
    }
    // Depends on "breadWand" appearing among the RESEARCH values; without it this lookup gives
    // null.
    BREAD = FEATURES.get("breadWand");
    MAGIC_WOOD = builder.define("allowMagicPlankReplication", true);
    MOD_WOOD = builder.define("allowModWoodReplication", true);
    MOD_STONE = builder.define("allowModStoneReplication", true);
    SPEC = builder.build();
  }

  private ExplorationConfig() {}

  public static void register() {
    // The suppliers are lazy, so enabled runs each time enablement is queried, not once at
    // registration.
    RESEARCH.forEach((key, option) -> ResearchCategories.registerEnablement(
        "obvabex:" + key, () -> enabled(key, option)));
  }

  private static boolean enabled(final String key, final String option) {
    if (EffectiveSide.get().isClient()) {
      ResearchDefinitions.Snapshot snapshot = ResearchDefinitions.display();
      // When the snapshot carries a list, the list alone decides: any key not in it is enabled
      // whatever the local switch says.
      if (snapshot != null && snapshot.json().has("disabledResearch")) {
        for (JsonElement disabled : snapshot.json().getAsJsonArray("disabledResearch"))
          if (disabled.getAsString().equals("obvabex:" + key)) return false;
        return true;
      }
    }
    // The server, and clients without such a list, fall back to the local switch.
    return FEATURES.get(option).get();
  }

  public static boolean replicable(final ItemStack stack) {
    var id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
    // Namespace checks: "thaumcraft" items count as core and "minecraft" items as vanilla.
    boolean core = id.m_135827_().equals("thaumcraft");
    boolean vanilla = id.m_135827_().equals("minecraft");
    if (stack.m_204117_(ItemTags.f_13182_) || stack.m_204117_(ItemTags.f_13143_))
      return !core;
    if (stack.m_204117_(ItemTags.f_13168_) || stack.m_204117_(ItemTags.f_13175_)
        || stack.m_204117_(ItemTags.f_13174_))
      return (vanilla || MOD_WOOD.get()) && (!core || MAGIC_WOOD.get());
    if (vanilla || MOD_STONE.get())
      return stack.m_204117_(ItemTags.create(ExplorationMod.id("replicable")));
    return false;
  }
}
