/*
 * Checks the binding, disarm and night-vision enchantments and the bound effect. The fields sword
 * and helmet are fresh stacks shared by each test's calls. add spawns a mob at (2.5, 0, 0.5), two
 * blocks from the player. bound reports whether BOUND_EFFECT is on an entity.
 */
package obvabex;

import static obvabex.ExplorationMod.*;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.*;
import org.junit.jupiter.api.Test;

class EnchantmentTest {
    final Fixture f = new Fixture();
    final ItemStack sword = stack("iron_sword"), helmet = stack("iron_helmet");

    ItemStack stack(String id) { return new ItemStack(Fixture.item("minecraft:" + id)); }
    <T extends Entity> T add(EntityType<T> type) { var e = type.m_20615_(f.level); e.m_7678_(2.5, 0, 0.5, 0, 0); f.level.m_7967_(e); return e; }
    boolean bound(LivingEntity e) { return e.m_21023_(BOUND_EFFECT.get()); }

    @Test
    void hitsSlowBindAndDisarm() {
        var creeper = add(EntityType.CREEPER);
        sword.enchant(BINDING.get(), 1); f.player.m_8061_(MAINHAND, sword); f.player.attack(creeper);
        assertEquals(50, creeper.m_21124_(MobEffects.f_19597_).m_19557_());
        assertFalse(bound(creeper));
        var strong = stack("iron_sword"); strong.enchant(BINDING.get(), 2); strong.enchant(DISARM.get(), 3);
        f.player.m_8061_(MAINHAND, strong);
        var ender = add(EntityType.ENDERMAN); var other = new ServerPlayer(f.level, "other"); var minion = MINION.get().m_20615_(f.level);
        creeper.m_8061_(MAINHAND, stack("iron_sword")); other.m_8061_(MAINHAND, stack("iron_sword"));
        creeper.m_217043_().setSeed(0); other.m_217043_().setSeed(5000);
        for (var e : List.of(creeper, ender, other, minion)) f.player.attack(e);
        // Binding II binds the creeper, the enderman and the player, but only slows the minion.
        assertTrue(bound(creeper) && bound(ender) && bound(other) && minion.m_21023_(MobEffects.f_19597_));
        assertFalse(bound(minion) || creeper.m_21205_().m_41619_() || other.m_21205_().m_41619_());
        creeper.m_217043_().setSeed(5000); f.player.attack(creeper);
        assertTrue(creeper.m_21205_().m_41619_());
        // The creeper's iron sword is the only item dropped near it.
        var drops = f.level.m_45976_(ItemEntity.class, creeper.m_20191_());
        assertEquals(List.of(sword.m_41720_()), drops.stream().map(i -> i.getItem().m_41720_()).toList());
    }

    @Test
    void nightVisionHelmetKeepsEffectOn() {
        helmet.enchant(NIGHT_VISION.get(), 1); f.player.m_8061_(HEAD, helmet); f.tick(300);
        // After 300 ticks more than 200 ticks of night vision remain.
        assertTrue(f.player.m_21124_(MobEffects.f_19611_).m_19557_() > 200);
    }

    @Test
    void boundStopsTeleportPearlAndSwell() {
        var ender = add(EntityType.ENDERMAN); var creeper = add(EntityType.CREEPER); var calm = add(EntityType.CREEPER);
        for (var e : List.of(ender, creeper, f.player)) e.m_7292_(new MobEffectInstance(BOUND_EFFECT.get(), 50));
        creeper.swellDir = calm.swellDir = 1; f.tick(1);
        // Bound flips a creeper's swellDir from 1 to -1 but leaves an unbound one at 1.
        assertEquals(List.of(-1, 1), List.of(creeper.swellDir, calm.swellDir));
        // Bound blocks the enderman's teleport and the player's pearl until the effect is removed.
        assertFalse(ender.teleport(9, 0, 9) || f.player.throwPearl(9, 0, 9));
        ender.m_21195_(BOUND_EFFECT.get()); f.player.m_21195_(BOUND_EFFECT.get());
        assertTrue(ender.teleport(9, 0, 9) && f.player.throwPearl(9, 0, 9));
    }

    @Test
    void enchantmentRules() {
        Enchantment b = BINDING.get(), d = DISARM.get(), n = NIGHT_VISION.get();
        // Max levels are 2, 3 and 1; disarm's minimum cost steps 10, 30, 50, binding's starts at
        // 10 and night vision's at 40.
        assertEquals(List.of(2, 3, 1, 10, 30, 50, 10, 40), List.of(b.m_6586_(), d.m_6586_(), n.m_6586_(),
                d.m_6183_(1), d.m_6183_(2), d.m_6183_(3), b.m_6183_(1), n.m_6183_(1)));
        // None of the three passes m_6594_, m_6592_, books, the enchanting table, or pairing with
        // itself.
        for (var e : List.of(b, d, n))
            assertFalse(e.m_6594_() || e.m_6592_() || e.isAllowedOnBooks() || e.canApplyAtEnchantingTable(sword)
                    || e.canApplyAtEnchantingTable(helmet) || e.isCompatibleWith(e));
        // Binding and disarm fit only swords, and night vision only helmets.
        assertTrue(b.m_6081_(sword) && d.m_6081_(sword) && n.m_6081_(helmet));
        assertFalse(b.m_6081_(helmet) || d.m_6081_(helmet) || n.m_6081_(sword));
        assertFalse(b.isCompatibleWith(Enchantments.f_44981_) || d.isCompatibleWith(Enchantments.f_44982_)
                || n.isCompatibleWith(Enchantments.f_44970_) || n.isCompatibleWith(Enchantments.f_44971_));
        assertTrue(b.isCompatibleWith(Enchantments.f_44982_) && d.isCompatibleWith(Enchantments.f_44981_) && b.isCompatibleWith(d));
    }
}
