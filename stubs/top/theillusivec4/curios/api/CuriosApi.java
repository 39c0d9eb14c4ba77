// Working replacement for the Curios API.
package top.theillusivec4.curios.api;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

// Each living entity's curios: stacks by slot id, in the order equipped.
public final class CuriosApi {
  private static final Map<LivingEntity, Map<String, List<ItemStack>>> CURIOS = new WeakHashMap<>();
  private CuriosApi() {}

  public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) { return LazyOptional.<ICuriosItemHandler>of(() -> item -> findFirst(entity, item)); }

  // Host: puts the stack in a new slot of that id, only when the item carries the tag curios:<slot>.
  public static boolean equip(LivingEntity entity, String slot, ItemStack stack) {
    if (stack.m_41619_() || !stack.m_204117_(ItemTags.create(new ResourceLocation("curios", slot)))) return false;
    CURIOS.computeIfAbsent(entity, e -> new LinkedHashMap<>()).computeIfAbsent(slot, s -> new ArrayList<>()).add(stack);
    return true;
  }

  private static Optional<SlotResult> findFirst(LivingEntity entity, Item item) {
    for (var slot : CURIOS.getOrDefault(entity, Map.of()).entrySet()) for (int i = 0; i < slot.getValue().size(); i++) {
      var stack = slot.getValue().get(i);
      if (!stack.m_41619_() && stack.m_150930_(item)) return Optional.of(new SlotResult(new SlotContext(slot.getKey(), entity, i), stack));
    }
    return Optional.empty();
  }
}
