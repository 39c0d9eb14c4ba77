// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.effect;

public class MobEffectInstance {
  public final MobEffect effect;
  public final int amplifier;
  public int duration;
  public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }
  public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }
  /**
   * Ambient and visible are dropped; the game stores both.
   */
  public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) { this.effect = effect; this.duration = duration; this.amplifier = amplifier; }
  public int m_19557_() { return duration; }
}
