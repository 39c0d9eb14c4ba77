// Working replacement for the Thaumcraft 4 revival API.
package thaumcraft.api.equipment;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.world.item.ItemStack;

public final class BootsBehaviorProviders {
  public record MovementContext(boolean flying, boolean forward, boolean grounded, boolean hovering) {}
  public interface MovementProvider { float apply(MovementContext context, float speed); }
  private record Entry(String id, int priority, Predicate<ItemStack> boots, MovementProvider provider) {}
  private static final List<Entry> PROVIDERS = new ArrayList<>();
  private BootsBehaviorProviders() {}

  // A later registration under the same id replaces the earlier one; higher priority is asked first.
  public static void registerMovementProvider(String id, int priority, Predicate<ItemStack> boots, MovementProvider provider) {
    PROVIDERS.removeIf(e -> e.id().equals(id));
    PROVIDERS.add(new Entry(id, priority, boots, provider));
    PROVIDERS.sort(Comparator.comparingInt(Entry::priority).reversed());
  }
  // Host: the speed the worn boots give, from the first provider whose predicate matches; speed unchanged otherwise.
  public static float movementSpeed(ItemStack boots, MovementContext context, float speed) {
    for (var e : PROVIDERS) if (e.boots().test(boots)) return e.provider().apply(context, speed);
    return speed;
  }
}
