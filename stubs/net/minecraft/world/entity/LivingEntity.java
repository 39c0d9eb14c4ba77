// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;

public class LivingEntity extends Entity {
  private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
  private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
  private float health = 20;
  private DamageSource lastDamageSource;
  private InteractionHand usingHand;
  private int useTicks;
  public float f_20902_;
  public int experienceReward = 5;
  protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }
  public float m_21223_() { return health; }
  public void setHealth(float value) { health = value; }
  public boolean m_21224_() { return health <= 0; }
  @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }
  public DamageSource m_21225_() { return lastDamageSource; }
  public boolean m_6147_() { return onClimbable; }
  public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
  public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
  public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
  public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
  public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
  public void startUsingItem(InteractionHand hand, int ticks) { usingHand = hand; useTicks = ticks; }
  public boolean m_6117_() { return usingHand != null; }
  public ItemStack m_21211_() { return usingHand == null ? ItemStack.f_41583_ : m_21120_(usingHand); }
  public int m_21212_() { return useTicks; }
  public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
  public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }
  public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }
  public boolean m_7292_(MobEffectInstance effect) {
    var old = effects.get(effect.effect);
    if (old == null || effect.amplifier > old.amplifier || effect.amplifier == old.amplifier && effect.duration > old.duration) effects.put(effect.effect, effect);
    // Always true; the game returns false when the effect changes nothing.
    return true;
  }
  /**
   * Adds 0.42 to vertical motion; the game sets it, so a fall at -0.3 leaves at 0.12 here, 0.42
   * there.
   */
  public void jumpFromGround() { m_20256_(m_20184_().m_82520_(0, 0.42, 0)); MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this)); }
  // Forge's order: the hurt event may cancel; then health drops and at 0 the entity dies.
  @Override public boolean m_6469_(DamageSource source, float amount) {
    if (m_9236_().f_46443_ || m_21224_() || isRemoved()) return false;
    // No attack or damage event, armour, absorption or hurt cooldown, unlike the game.
    var event = new LivingHurtEvent(this, source, amount);
    if (MinecraftForge.EVENT_BUS.post(event)) return false;
    lastDamageSource = source;
    health = Math.max(0, health - event.getAmount());
    if (m_21224_()) die(source);
    return true;
  }
  /**
   * Posts no death event, which Forge's game posts first and lets cancel.
   */
  protected void die(DamageSource source) {
    var drops = new ArrayList<ItemEntity>();
    for (var stack : equipment.values()) if (!stack.m_41619_()) drops.add(new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack));
    if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops))) drops.forEach(m_9236_()::m_7967_);
    var xp = new LivingExperienceDropEvent(this, experienceReward);
    if (!MinecraftForge.EVENT_BUS.post(xp) && xp.getDroppedExperience() > 0) m_9236_().log.add("experience " + xp.getDroppedExperience());
    // Removed at once, not after the game's 20 death ticks.
    m_146870_();
  }
  @Override public void m_8119_() {
    super.m_8119_();
    if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
    for (var effect : new ArrayList<>(effects.values())) {
      if (effect.duration > 0 && effect.effect.m_6584_(effect.duration, effect.amplifier)) effect.effect.m_6742_(this, effect.amplifier);
      if (--effect.duration <= 0 && effects.get(effect.effect) == effect) effects.remove(effect.effect);
    }
  }
}
