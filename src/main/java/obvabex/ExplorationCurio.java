/*
 * Wearable Curios item whose behaviour comes from two strings set at construction: aspect picks
 * which vis aspect it discounts, and kind "belt" adds an attribute bonus while worn.
 */
package obvabex;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import thaumcraft.api.IVisDiscountGear;
import thaumcraft.api.aspects.Aspect;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

/** A Curio that discounts vis of one aspect; belts also add an attribute modifier. */
public class ExplorationCurio extends Item implements ICurioItem, IVisDiscountGear {
  public final String kind, aspect;

  public ExplorationCurio(final String kind, final String aspect) {
    // Stacks are limited to one item.
    super(new Item.Properties().m_41487_(1));
    this.kind = kind;
    this.aspect = aspect;
  }

  @Override
  public int getVisDiscount(final ItemStack stack, final Player player, final Aspect aspect) {
    // A flat discount of 3 applies only when the requested aspect's tag equals the configured one;
    // a null aspect gives 0.
    return aspect != null && aspect.getTag().equals(this.aspect) ? 3 : 0;
  }

  @Override
  public Multimap<Attribute, AttributeModifier> getAttributeModifiers(
      final SlotContext context, final UUID uuid, final ItemStack stack) {
    // A new map is built on every call; kinds other than belt return it empty.
    var map = HashMultimap.<Attribute, AttributeModifier>create();
    // Uses the uuid passed in by Curios for the slot and adds a flat 1 to the attribute.
    if (kind.equals("belt")) map.put(Attributes.f_22278_,
        new AttributeModifier(uuid, "Thaumostatic stabilizer", 1, AttributeModifier.Operation.ADDITION));
    return map;
  }
}
