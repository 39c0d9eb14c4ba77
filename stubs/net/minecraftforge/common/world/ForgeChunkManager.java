// Stand-in for Forge 47.
package net.minecraftforge.common.world;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

// Tickets per level, mod and owner position: the chunks each owner keeps loaded.
public final class ForgeChunkManager {
  private static final Map<ServerLevel, Map<String, Map<BlockPos, Set<Long>>>> TICKETS = new HashMap<>();
  private static final Map<String, LoadingValidationCallback> CALLBACKS = new HashMap<>();
  public static Map<BlockPos, Set<Long>> tickets(ServerLevel level, String modId) { return TICKETS.computeIfAbsent(level, l -> new HashMap<>()).computeIfAbsent(modId, m -> new LinkedHashMap<>()); }
  public static boolean hasCallback(String modId) { return CALLBACKS.containsKey(modId); }
  /**
   * Only records or drops the ticket in memory: unlike Forge, no chunk is loaded and the ticking
   * flag is ignored.
   */
  public static boolean forceChunk(ServerLevel level, String modId, BlockPos owner, int chunkX, int chunkZ, boolean add, boolean ticking) {
    var tickets = tickets(level, modId);
    long chunk = (long) chunkX << 32 | chunkZ & 0xFFFFFFFFL;
    if (add) return tickets.computeIfAbsent(owner, o -> new LinkedHashSet<>()).add(chunk);
    var owned = tickets.get(owner);
    boolean removed = owned != null && owned.remove(chunk);
    if (owned != null && owned.isEmpty()) tickets.remove(owner);
    return removed;
  }
  public static void setForcedChunkLoadingCallback(String modId, LoadingValidationCallback callback) { CALLBACKS.put(modId, callback); }
  // What the host does when it loads a level again: each mod's callback checks the tickets it left.
  public static void reload(ServerLevel level) { CALLBACKS.forEach((modId, callback) -> callback.validateTickets(level, new TicketHelper(tickets(level, modId)))); }
  public interface LoadingValidationCallback { void validateTickets(ServerLevel level, TicketHelper tickets); }
  public record TicketHelper(Map<BlockPos, Set<Long>> getBlockTickets) {
    public void removeAllTickets(BlockPos owner) { getBlockTickets.remove(owner); }
  }
}
