// Working replacement for the Curios API.
package top.theillusivec4.curios.api.type.capability;

import java.util.UUID;
import com.google.common.collect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;

/**
 * Declares only getAttributeModifiers, unlike the Curios ICurioItem, which also has defaults such
 * as curioTick and canEquip.
 */
public interface ICurioItem {
  default Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext context, UUID uuid, ItemStack stack) { return HashMultimap.create(); }
}
