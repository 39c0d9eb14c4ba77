// Working replacement for the Curios API.
package top.theillusivec4.curios.api;

import com.google.common.collect.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.*;

// Each living entity's curios: stacks by slot id, in the order equipped.
public final class CuriosApi {
  /**
   * Held only in this map, never saved with the entity or synced to clients, unlike Curios, which
   * keeps curios in a saved, synced entity capability.
   */
  private static final Map<LivingEntity, Map<String, List<ItemStack>>> CURIOS = new WeakHashMap<>();
  private CuriosApi() {}

  /**
   * Always present here, unlike Curios, which gives an empty optional for an entity without its
   * curios inventory.
   */
  public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) { return LazyOptional.<ICuriosItemHandler>of(() -> item -> findFirst(entity, item)); }

  // Host: puts the stack in a new slot of that id, only when the item carries the tag curios:<slot>.
  public static boolean equip(LivingEntity entity, String slot, ItemStack stack) {
    if (stack.m_41619_() || !stack.m_204117_(ItemTags.create(new ResourceLocation("curios", slot)))) return false;
    CURIOS.computeIfAbsent(entity, e -> new LinkedHashMap<>()).computeIfAbsent(slot, s -> new ArrayList<>()).add(stack);
    return true;
  }

  public static UUID getSlotUuid(SlotContext context) { return UUID.nameUUIDFromBytes((context.identifier() + context.index()).getBytes(StandardCharsets.UTF_8)); }

  // Host: the modifiers the equipped curios give the entity, each item asked with its slot's uuid.
  public static Multimap<Attribute, AttributeModifier> modifiers(LivingEntity entity) {
    var out = HashMultimap.<Attribute, AttributeModifier>create();
    CURIOS.getOrDefault(entity, Map.of()).forEach((slot, stacks) -> { for (int i = 0; i < stacks.size(); i++) if (stacks.get(i).m_41720_() instanceof ICurioItem item) {
      var context = new SlotContext(slot, entity, i); out.putAll(item.getAttributeModifiers(context, getSlotUuid(context), stacks.get(i))); } });
    return out;
  }

  private static Optional<SlotResult> findFirst(LivingEntity entity, Item item) {
    for (var slot : CURIOS.getOrDefault(entity, Map.of()).entrySet()) for (int i = 0; i < slot.getValue().size(); i++) {
      var stack = slot.getValue().get(i);
      if (!stack.m_41619_() && stack.m_150930_(item)) return Optional.of(new SlotResult(new SlotContext(slot.getKey(), entity, i), stack));
    }
    return Optional.empty();
  }
}
