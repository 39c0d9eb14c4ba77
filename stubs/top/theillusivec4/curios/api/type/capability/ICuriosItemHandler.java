// Working replacement for the Curios API.
package top.theillusivec4.curios.api.type.capability;

import java.util.Optional;
import net.minecraft.world.item.Item;
import top.theillusivec4.curios.api.SlotResult;

/**
 * Only the item lookup here, unlike Curios, whose handler also exposes the slots, their stacks and
 * equipping.
 */
public interface ICuriosItemHandler {
  Optional<SlotResult> findFirstCurio(Item item);
}
