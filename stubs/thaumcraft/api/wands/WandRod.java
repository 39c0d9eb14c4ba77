// Working replacement for the Thaumcraft 4 revival API.
package thaumcraft.api.wands;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

// A wand rod by id; rods with an update get it called each inventory tick of a wand carrying them.
public final class WandRod {
  private static final Map<String, BiConsumer<ItemStack, Player>> UPDATES = new ConcurrentHashMap<>();
  public final String tag;

  public WandRod(String tag) { this.tag = tag; }

  // Vis capacity (centivis per primal): staffs hold 5000, other rods 2500.
  public int capacity() { return tag.endsWith("staff") ? 5000 : 2500; }
  public static void registerUpdate(String id, BiConsumer<ItemStack, Player> update) { UPDATES.put(id, update); }
  public static Optional<BiConsumer<ItemStack, Player>> update(String id) { return Optional.ofNullable(UPDATES.get(id)); }
}
