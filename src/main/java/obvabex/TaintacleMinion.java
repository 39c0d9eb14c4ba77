/*
 * A small taintacle that fights for its side by only ever targeting monsters that are not other
 * minions. Each server tick it finds a new target when it has none or its target is dead, picking
 * the nearest living monster in range, before the base tick runs.
 */
package obvabex;

import java.util.Comparator;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import tc4revival.content.SmallTaintacleEntity;

public class TaintacleMinion extends SmallTaintacleEntity {
    public TaintacleMinion(EntityType<? extends TaintacleMinion> type, Level level) {
        super(type, level);
    }

    public void m_6710_(LivingEntity target) {
        // Any target that is not a monster, or is another minion, is replaced with null, so a
        // minion is never set to attack players or its allies.
        super.m_6710_(target instanceof Monster && !(target instanceof TaintacleMinion) ? target : null);
    }

    public void m_8119_() {
        if (!m_9236_().f_46443_ && (m_5448_() == null || !m_5448_().m_6084_())) {
            // The search box reaches 16 blocks out horizontally and 8 vertically, and the nearest
            // target is chosen by squared distance.
            var target = m_9236_().m_6443_(Monster.class, m_20191_().m_82377_(16, 8, 16), e -> !(e instanceof TaintacleMinion) && e.m_6084_())
                    .stream().min(Comparator.comparingDouble(this::m_20280_)).orElse(null);
            m_6710_(target);
        }
        super.m_8119_();
    }
}
