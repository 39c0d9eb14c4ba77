// Working replacement for the Thaumcraft 4 revival.
package tc4revival.content;

import net.minecraft.world.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import tc4revival.aspect.Aspect;
import thaumcraft.api.wands.*;

// Vis per primal is kept in the stack tag under the aspect's tag, rod and cap ids under "rod" and "cap".
public class CastingWandItem extends Item {
  public CastingWandItem(Item.Properties properties) { super(properties); }

  // Host: a wand stack with the given rod and cap ids.
  public ItemStack withParts(String rod, String cap) { var stack = new ItemStack(this); stack.m_41784_().m_128359_("rod", rod); stack.m_41784_().m_128359_("cap", cap); return stack; }
  public WandRod rod(ItemStack stack) { var tag = stack.m_41783_(); return new WandRod(tag != null && tag.m_128441_("rod") ? tag.m_128461_("rod") : "thaumcraft:wood"); }
  public WandCap cap(ItemStack stack) { var tag = stack.m_41783_(); return new WandCap(tag != null && tag.m_128441_("cap") ? tag.m_128461_("cap") : "thaumcraft:iron"); }
  public int capacity(ItemStack stack) { return rod(stack).capacity(); }
  public int vis(ItemStack stack, Aspect aspect) { var tag = stack.m_41783_(); return tag == null ? 0 : tag.m_128451_(aspect.tag()); }

  // Takes up to amount of a primal, never past capacity; returns what was (or would be) taken.
  public int receiveVis(ItemStack stack, Aspect aspect, int amount, boolean simulate) {
    if (aspect == null || !aspect.isPrimal() || amount <= 0) return 0;
    int have = vis(stack, aspect), taken = Math.max(0, Math.min(amount, capacity(stack) - have));
    if (!simulate && taken > 0) stack.m_41784_().m_128405_(aspect.tag(), have + taken);
    return taken;
  }

  @Override public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    if (!level.f_46443_ && entity instanceof Player player) WandRod.update(rod(stack).tag).ifPresent(update -> update.accept(stack, player));
  }

  // An IWandable block handles the wand before its own use runs.
  @Override public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) { return context.m_43725_().m_8055_(context.m_8083_()).m_60734_() instanceof IWandable wandable ? wandable.onWandUseFirst(stack, context) : InteractionResult.PASS; }

  // On a node the wand records the node as its use target and starts being used.
  @Override public InteractionResult m_6225_(UseOnContext context) {
    var level = context.m_43725_();
    var pos = context.m_8083_();
    var stack = context.m_43722_();
    var player = context.m_43723_();
    if (player == null || !(level.m_7702_(pos) instanceof AuraNodeBlockEntity)) return InteractionResult.PASS;
    new WandUseTarget(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), level.m_46472_().m_135782_().toString()).write(stack.m_41784_());
    player.startUsingItem(player.m_21120_(InteractionHand.MAIN_HAND) == stack ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND, 72000);
    return InteractionResult.m_19078_(level.f_46443_);
  }
}
