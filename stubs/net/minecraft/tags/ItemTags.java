// Stand-in for Minecraft 1.20.1.
package net.minecraft.tags;

import com.google.gson.JsonParser;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

// Item tags as the game reads them from datapacks: data/<ns>/tags/items/<path>.json, merged (with vanilla's own); "#" names another tag.
public final class ItemTags {
  private static final ResourceKey<Registry<Item>> ITEM = ResourceKey.registry("item");
  /**
   * Each listed tag holds only the oak entry, where the game's lists every wood type.
   */
  private static final Map<ResourceLocation, Set<ResourceLocation>> VALUES = new HashMap<>(), VANILLA = Map.of(
    new ResourceLocation("logs"), Set.of(new ResourceLocation("oak_log")), new ResourceLocation("leaves"), Set.of(new ResourceLocation("oak_leaves")),
    new ResourceLocation("planks"), Set.of(new ResourceLocation("oak_planks")), new ResourceLocation("wooden_slabs"), Set.of(new ResourceLocation("oak_slab")),
    new ResourceLocation("wooden_stairs"), Set.of(new ResourceLocation("oak_stairs")));
  public static final TagKey<Item> f_13182_ = create(new ResourceLocation("logs")), f_13143_ = create(new ResourceLocation("leaves")), f_13168_ = create(new ResourceLocation("planks")),
    f_13175_ = create(new ResourceLocation("wooden_slabs")), f_13174_ = create(new ResourceLocation("wooden_stairs"));
  public static TagKey<Item> create(ResourceLocation id) { return new TagKey<>(ITEM, id); }
  public static boolean contains(TagKey<Item> key, Item item) { return values(key.location()).contains(ForgeRegistries.ITEMS.getKey(item)); }
  /**
   * Read once and cached; a missing referenced tag reads as empty, where the game fails to load
   * the tag.
   */
  private static Set<ResourceLocation> values(ResourceLocation tag) {
    if (VALUES.containsKey(tag)) return VALUES.get(tag);
    VALUES.put(tag, Collections.emptySet());
    var out = new HashSet<>(VANILLA.getOrDefault(tag, Set.of()));
    try {
      var files = ItemTags.class.getClassLoader().getResources("data/" + tag.m_135827_() + "/tags/items/" + tag.m_135815_() + ".json");
      while (files.hasMoreElements()) try (var in = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
        for (var value : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("values")) {
          var id = value.getAsString();
          if (id.startsWith("#")) out.addAll(values(new ResourceLocation(id.substring(1)))); else out.add(new ResourceLocation(id));
        }
      }
    } catch (IOException e) { throw new UncheckedIOException(e); }
    VALUES.put(tag, out);
    return out;
  }
}
