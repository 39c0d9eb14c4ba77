// Working replacement for the Thaumcraft 4 revival.
package tc4revival.research;

import java.util.*;
import java.util.function.*;
import net.minecraft.nbt.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

// Every player's knowledge on a server, kept in the overworld's data storage.
public final class KnowledgeSavedData extends SavedData {
  private final Map<UUID, PlayerKnowledge> players = new HashMap<>();

  public static KnowledgeSavedData get(MinecraftServer server) {
    return server.m_129783_().m_8895_().m_164861_(KnowledgeSavedData::load, KnowledgeSavedData::new, "thaumcraft_knowledge");
  }

  // Applies the change to the player's knowledge (made on first use), marks the data dirty and returns the change's result.
  public <T> T update(UUID player, IntUnaryOperator random, Function<PlayerKnowledge, T> change) {
    T result = change.apply(players.computeIfAbsent(player, p -> new PlayerKnowledge()));
    m_77762_();
    return result;
  }

  public static KnowledgeSavedData load(CompoundTag tag) {
    var data = new KnowledgeSavedData();
    for (Tag entry : tag.m_128437_("players", 10)) { var row = (CompoundTag) entry; data.players.put(row.m_128342_("id"), PlayerKnowledge.load(row.m_128469_("warp"))); }
    return data;
  }
  @Override public CompoundTag m_7176_(CompoundTag tag) {
    var rows = new ListTag();
    players.forEach((id, k) -> { var row = new CompoundTag(); row.m_128362_("id", id); row.m_128365_("warp", k.save()); rows.add(row); });
    tag.m_128365_("players", rows);
    return tag;
  }
}
