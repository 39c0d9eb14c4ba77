// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

// Plain fields a test sets: onGround, inWater, onClimbable, shiftKeyDown, yRot, xRot.
public class Entity {
  private final EntityType<?> type;
  private final Level level;
  private final UUID uuid = UUID.randomUUID();
  private final CompoundTag persistentData = new CompoundTag();
  protected final RandomSource random;
  private Vec3 position = Vec3.ZERO, motion = Vec3.ZERO;
  private boolean removed;
  private float maxUpStep = 0.6F;
  public float f_19789_, yRot, xRot;
  public int f_19797_, remainingFireTicks;
  public boolean onGround, inWater, onClimbable, shiftKeyDown;
  public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; random = RandomSource.create(level.f_46441_.nextLong()); }
  public EntityType<?> m_6095_() { return type; }
  public Level m_9236_() { return level; }
  public UUID m_20148_() { return uuid; }
  public CompoundTag getPersistentData() { return persistentData; }
  public RandomSource m_217043_() { return random; }
  public Vec3 m_20182_() { return position; }
  public double m_20185_() { return position.f_82479_; }
  public double m_20186_() { return position.f_82480_; }
  public double m_20189_() { return position.f_82481_; }
  public BlockPos m_20183_() { return BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_()); }
  public void m_7678_(double x, double y, double z, float yRot, float xRot) { position = new Vec3(x, y, z); this.yRot = yRot; this.xRot = xRot; }
  public AABB m_20191_() { double w = type.width / 2; return new AABB(m_20185_() - w, m_20186_(), m_20189_() - w, m_20185_() + w, m_20186_() + type.height, m_20189_() + w); }
  public Vec3 m_20184_() { return motion; }
  public void m_20256_(Vec3 value) { motion = value; }
  public double m_20238_(Vec3 pos) { return position.distanceToSqr(pos); }
  public double m_20280_(Entity other) { return m_20238_(other.position); }
  public boolean m_6060_() { return remainingFireTicks > 0; }
  public void m_20095_() { remainingFireTicks = 0; }
  public boolean m_20069_() { return inWater; }
  public boolean m_20096_() { return onGround; }
  public boolean m_6144_() { return shiftKeyDown; }
  public float m_274421_() { return maxUpStep; }
  public void m_274367_(float value) { maxUpStep = value; }
  public Vec3 m_20154_() {
    double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
    return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
  }
  // Forward input turned by the facing, scaled to the amount.
  public void m_19920_(float amount, Vec3 input) {
    double length = Math.sqrt(input.m_82556_());
    if (length < 1.0E-7) return;
    // Always normalises: input length 0.5 with amount 1 moves 1 here, where the game, which
    // normalises only above length 1, moves 0.5.
    double s = Math.sin(Math.toRadians(yRot)), c = Math.cos(Math.toRadians(yRot)), x = input.f_82479_ / length * amount, z = input.f_82481_ / length * amount;
    motion = motion.m_82520_(x * c - z * s, input.f_82480_ / length * amount, z * c + x * s);
  }
  public boolean m_6084_() { return !removed; }
  public boolean isRemoved() { return removed; }
  public void m_146870_() { removed = true; level.removeEntity(this); }
  /**
   * Only counts ticks and burns fire down; no movement or fire damage as in the game.
   */
  public void m_8119_() { f_19797_++; if (remainingFireTicks > 0) remainingFireTicks--; }
  public boolean m_6469_(DamageSource source, float amount) { return false; }
  /**
   * Logs the sound instead of playing it.
   */
  public void m_5496_(SoundEvent sound, float volume, float pitch) { level.log.add("sound " + sound + " at " + m_20183_()); }
  public ItemEntity m_19983_(ItemStack stack) {
    // No client-side check here: the game gives null on a client level too.
    if (stack.m_41619_()) return null;
    var item = new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), stack);
    level.m_7967_(item);
    return item;
  }
}
