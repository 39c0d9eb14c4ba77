// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.food;

import com.mojang.datafixers.util.Pair;
import java.util.*;
import net.minecraft.world.effect.MobEffectInstance;

public record FoodProperties(int m_38744_, float m_38745_, List<Pair<MobEffectInstance, Float>> m_38749_) {
  public static class Builder {
    private int nutrition;
    private float saturation;
    private final List<Pair<MobEffectInstance, Float>> effects = new ArrayList<>();
    public Builder m_38760_(int value) { nutrition = value; return this; }
    public Builder m_38758_(float value) { saturation = value; return this; }
    public Builder effect(MobEffectInstance effect, float chance) { effects.add(Pair.of(effect, chance)); return this; }
    public FoodProperties m_38767_() { return new FoodProperties(nutrition, saturation, effects); }
  }
}
