// Stand-in for Minecraft 1.20.1.
package net.minecraft.core.particles;

public final class ParticleTypes {
  public static final SimpleParticleType f_123744_ = new SimpleParticleType("flame"), f_123745_ = new SimpleParticleType("soul_fire_flame"),
    f_123746_ = new SimpleParticleType("soul"), f_123762_ = new SimpleParticleType("smoke"), f_123769_ = new SimpleParticleType("splash"),
    f_123771_ = new SimpleParticleType("witch"), f_123809_ = new SimpleParticleType("enchant"), f_175821_ = new SimpleParticleType("snowflake"),
    f_175834_ = new SimpleParticleType("small_flame");
}
