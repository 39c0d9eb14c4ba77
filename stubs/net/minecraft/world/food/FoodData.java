// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.food;

public class FoodData {
  private int food = 20;
  private float saturation = 5;
  public int m_38702_() { return food; }
  public void m_38705_(int value) { food = value; }
  public float m_38722_() { return saturation; }
  public void m_38717_(float value) { saturation = value; }
  public void m_38707_(int nutrition, float modifier) { food = Math.min(nutrition + food, 20); saturation = Math.min(saturation + nutrition * modifier * 2, food); }
}
