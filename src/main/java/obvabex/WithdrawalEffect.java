/*
 * A harmful effect that fires on a period set by its amplifier. Each time, it either removes
 * itself while the entity is in a tainted biome or deals 1 withdrawal damage.
 */
package obvabex;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

import tc4revival.content.TCBiomes;

public class WithdrawalEffect extends MobEffect {
    public WithdrawalEffect() { super(MobEffectCategory.HARMFUL, 0x800080); }
    /**
     * The period is 20 >> amplifier, kept at least 1: 20 ticks at amplifier 0, 10 at 1, 5 at 2,
     * and every tick from amplifier 5 up, where the shift reaches 0.
     */
    public boolean m_6584_(int duration, int amplifier) { return duration % Math.max(1, 20 >> amplifier) == 0; }
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Nothing happens while the level's f_46443_ flag is set.
        if (entity.m_9236_().f_46443_) return;
        if (TCBiomes.isTainted(entity.m_9236_(), entity.m_20183_())) entity.m_21195_(this);
        else entity.m_6469_(ExplorationDamage.source(entity.m_9236_(), ExplorationDamage.WITHDRAWAL), 1);
    }
}
