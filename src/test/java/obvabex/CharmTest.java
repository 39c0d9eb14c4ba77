/*
 * Checks the taint charms and the withdrawal effect. put places a charm or a stack in an inventory
 * slot. cancelled fires 40 zero-damage hits of one damage type and counts those that m_6469_
 * refuses. taint turns the player's own column at (0,0) into tainted land, so ticks after it run
 * on taint.
 */
package obvabex;

import static obvabex.ExplorationMod.WITHDRAWAL;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import tc4revival.TC4Revival;
import tc4revival.content.*;

class CharmTest {
    final Fixture f = new Fixture();
    final ItemStack tendril = stack("thaumcraft:tainted_tendril"), goo = stack("thaumcraft:tainted_goo");

    ItemStack stack(String id) { return new ItemStack(Fixture.item(id)); }
    void put(int slot, ItemStack stack) { f.player.m_150109_().m_6836_(slot, stack); }
    void put(int slot, String charm) { put(slot, stack("obvabex:charm_" + charm)); }
    int cancelled(String type, Entity by) { int n = 0; for (int i = 0; i < 40; i++) if (!f.player.m_6469_(DamageSource.of(f.level, type, by), 0)) n++; return n; }
    boolean withdrawal() { return f.player.m_21023_(WITHDRAWAL.get()); }
    void taint() { WorldBiomeChanges.changeColumns(f.level, List.of(new BlockPos(0, 0, 0)), TCBiomes.TAINTED_LAND); }
    float health() { return f.player.m_21223_(); }

    @Test
    void noTaintCharmCancelsTaintDamageThreeInFour() {
        // A charm in slot 10 cancels nothing; adding one in slot 9 does.
        put(10, "no_taint");
        assertEquals(0, cancelled("thaumcraft:taint", null));
        put(9, "no_taint"); f.player.m_217043_().setSeed(1);
        var n = cancelled("thaumcraft:taint", null) + cancelled("thaumcraft:tentacle", null) + cancelled("thaumcraft:swarm", null)
                + cancelled("minecraft:mob_attack", TC4Revival.SMALL_TAINTACLE.m_20615_(f.level));
        // Taint, tentacle, swarm and a taintacle's mob hits make 160 tries; three in four is 120,
        // so 105 to 140 leaves room for chance. Fall damage is never cancelled.
        assertTrue(n > 105 && n < 140, "" + n);
        assertEquals(0, cancelled("minecraft:fall", null));
    }

    @Test
    void taintCharmTurnsTaintedMobsAway() {
        var mob = TC4Revival.SMALL_TAINTACLE.m_20615_(f.level);
        // A charm in slot 10 leaves the taintacle's target set, but one in slot 0 clears it.
        put(10, "taint"); mob.m_6710_(f.player);
        assertSame(f.player, mob.m_5448_());
        put(0, "taint"); mob.m_6710_(f.player);
        assertNull(mob.m_5448_());
    }

    @Test
    void taintCharmFeedsOnTaintAndPunishesLeaving() {
        var flux = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("thaumcraft:flux_taint"));
        // On taint the first tick clears withdrawal and flux_taint, and food rises from 2 to 3 on
        // the 80th tick.
        put(0, "taint"); taint(); f.player.m_36324_().m_38705_(2);
        f.player.m_7292_(new MobEffectInstance(WITHDRAWAL.get(), 99, 1)); f.player.m_7292_(new MobEffectInstance(flux, 99));
        f.tick(1);
        assertFalse(withdrawal() || f.player.m_21023_(flux));
        f.tick(79);
        assertEquals(2, f.player.m_36324_().m_38702_());
        f.tick(1);
        assertEquals(3, f.player.m_36324_().m_38702_());
        // Off taint at x 5.5, the tendril and goo are both used up within 202 ticks, and
        // withdrawal starts on tick 303.
        put(1, tendril); put(2, goo); f.player.m_7678_(5.5, 0, 0.5, 0, 0);
        f.tick(202);
        assertTrue(tendril.m_41619_() && goo.m_41619_());
        f.tick(100);
        assertFalse(withdrawal());
        f.tick(1);
        assertTrue(withdrawal());
        // With f_35937_ set, removing the charm leaves health above 10; with it cleared, health
        // falls to 0 and withdrawal is the last damage.
        f.player.m_150110_().f_35937_ = true; put(0, ItemStack.f_41583_); f.tick(1);
        assertTrue(health() > 10);
        put(0, "taint"); f.tick(1);
        f.player.m_150110_().f_35937_ = false; put(0, ItemStack.f_41583_); f.tick(1);
        assertEquals(0, health());
        assertEquals("obvabex.taint_withdrawal", f.player.m_21225_().m_19385_());
    }

    @Test
    void withdrawalHurtsOffTaintAndEndsOnIt() {
        // Off taint, withdrawal leaves health at 18 after 20 ticks; stepping on taint ends it with
        // no further loss.
        f.player.m_7292_(new MobEffectInstance(WITHDRAWAL.get(), 100, 1));
        f.tick(20);
        assertEquals(18, health());
        assertEquals("obvabex.taint_withdrawal", f.player.m_21225_().m_19385_());
        taint(); f.tick(1);
        assertFalse(withdrawal());
        assertEquals(18, health());
    }
}
