// Stand-in for Minecraft 1.20.1.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
  static RandomSource create(long seed) { var random = new Random(seed); return new RandomSource() {
    public int m_188503_(int bound) { return random.nextInt(bound); }
    public double m_188500_() { return random.nextDouble(); }
    public float m_188501_() { return random.nextFloat(); }
    public boolean m_188499_() { return random.nextBoolean(); }
    public long nextLong() { return random.nextLong(); }
    public void setSeed(long seed) { random.setSeed(seed); }
  }; }
  int m_188503_(int bound);
  double m_188500_();
  float m_188501_();
  boolean m_188499_();
  long nextLong();
  void setSeed(long seed);
}
