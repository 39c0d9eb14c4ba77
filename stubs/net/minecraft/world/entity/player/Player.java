// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public class Player extends LivingEntity {
  private final Inventory inventory = new Inventory(this);
  private final Abilities abilities = new Abilities();
  private final FoodData food = new FoodData();
  public final String name;
  public final List<String> messages = new ArrayList<>();
  public AbstractContainerMenu f_36096_;
  public int f_36101_;
  private int menuId;
  public Player(Level level, String name) { super(EntityType.PLAYER, level); this.name = name; }
  public Inventory m_150109_() { return inventory; }
  public Abilities m_150110_() { return abilities; }
  public FoodData m_36324_() { return food; }
  private int slot(EquipmentSlot slot) { return switch (slot) { case MAINHAND -> inventory.selected; case OFFHAND -> 40; default -> 34 + slot.ordinal(); }; }
  @Override public ItemStack m_6844_(EquipmentSlot slot) { return inventory.m_8020_(slot(slot)); }
  @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) { inventory.m_6836_(slot(slot), stack); }
  public void m_5661_(Component message, boolean actionBar) { messages.add((actionBar ? "actionbar " : "chat ") + message.getString()); }
  public OptionalInt m_5893_(MenuProvider provider) { f_36096_ = provider.m_7208_(++menuId, inventory, this); return OptionalInt.of(menuId); }
  public void closeContainer() { f_36096_ = null; }
  public boolean m_36356_(ItemStack stack) { return inventory.add(stack); }
  /**
   * Drops at the feet with no throw, unlike the game.
   */
  public ItemEntity m_36176_(ItemStack stack, boolean includeName) { return m_19983_(stack); }
  /**
   * Always true; the game checks build rights.
   */
  public boolean m_36204_(BlockPos pos, Direction face, ItemStack stack) { return true; }
  public ItemStack eat(ItemStack stack) { var p = stack.getFoodProperties(this); if (p != null) food.m_38707_(p.m_38744_(), p.m_38745_()); stack.m_41774_(1); return stack; }
  /**
   * Fixed 1 damage and no attack event, unlike the game.
   */
  public boolean attack(Entity target) { return target.m_6469_(DamageSource.of(m_9236_(), "player", this), 1); }
  // A right-click on a block, the way Forge sends it.
  public InteractionResult useItemOn(BlockPos pos, Direction face, InteractionHand hand) {
    // Posts no RightClickBlock event first, unlike Forge, so nothing can deny block or item use.
    var stack = m_21120_(hand);
    var hit = new BlockHitResult(Vec3.m_82512_(pos), face, pos, false);
    var context = new UseOnContext(this, hand, hit);
    if (!stack.m_41619_()) { var result = stack.m_41720_().onItemUseFirst(stack, context); if (result != InteractionResult.PASS) return result; }
    // Sneaking skips the block only if this hand holds something; the game checks both hands.
    if (!(m_6144_() && !stack.m_41619_())) {
      var state = m_9236_().m_8055_(pos);
      var result = state.m_60734_().m_6227_(state, m_9236_(), pos, this, hand, hit);
      if (result.consumesAction()) return result;
    }
    return stack.m_41619_() ? InteractionResult.PASS : stack.m_41720_().m_6225_(context);
  }
  @Override public void m_8119_() {
    if (f_36101_ > 0) f_36101_--;
    super.m_8119_();
    for (int i = 0; i < 36; i++) { var stack = inventory.m_8020_(i); if (!stack.m_41619_()) stack.m_41720_().m_6883_(stack, m_9236_(), this, i, i == inventory.selected); }
    for (int i = 36; i < 40; i++) { var stack = inventory.m_8020_(i); if (stack.m_41720_() instanceof ArmorItem armor) armor.onArmorTick(stack, m_9236_(), this); }
  }
}
