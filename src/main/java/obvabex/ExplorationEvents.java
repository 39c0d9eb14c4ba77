/*
 * Game-event handlers that apply the mod's enchantments, effects, charms, ring and boots to living
 * entities. ExplorationMod registers one instance on the Forge event bus, and each @SubscribeEvent
 * method reacts to its own event type. The tick handler also runs the per-player taint routine,
 * which keeps its counters in the player's persistent data between ticks. BOUND_EFFECT links
 * several handlers: the hurt handler applies it, and the tick, teleport and pearl handlers read it
 * to act on creepers and cancel teleports.
 */
package obvabex;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

import tc4revival.content.CastingWandItem;
import tc4revival.content.TCBiomes;
import tc4revival.content.TCSounds;
import tc4revival.content.TaintedMob;

import top.theillusivec4.curios.api.CuriosApi;

public class ExplorationEvents {

    /**
     * Scans inventory slots 0 through 9 of m_150109_() and returns true at the first stack that
     * matches item by m_150930_, or false if none of the ten do.
     */
    public static boolean hotbar(Player player, Item item) {
        for (int i = 0; i < 10; i++) {
            if (player.m_150109_().m_8020_(i).m_150930_(item)) {
                return true;
            }
        }
        return false;
    }

    @SubscribeEvent
    public void tick(LivingEvent.LivingTickEvent event) {
        var target = event.getEntity();
        // When the level's f_46443_ flag is set, only ExplorationBoots.restoreStep runs, and only
        // for players; the enchantment, creeper and taint logic below runs only where the flag is
        // clear.
        if (target.m_9236_().f_46443_) {
            if (target instanceof Player player) {
                ExplorationBoots.restoreStep(player);
            }
            return;
        }
        if (EnchantmentHelper.m_44843_(ExplorationMod.NIGHT_VISION.get(),
                target.m_6844_(EquipmentSlot.HEAD)) > 0) {
            var effect = target.m_21124_(MobEffects.f_19611_);
            // A 202-tick effect is reapplied as soon as its remaining duration falls under 202, so
            // it is topped up on almost every tick and never runs out while the enchanted head
            // item is worn.
            if (effect == null || effect.m_19557_() < 202) {
                target.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 202, 1, false, false));
            }
        }
        // A creeper carrying BOUND_EFFECT gets m_32283_(-1) on every tick the effect lasts.
        if (target instanceof Creeper creeper && creeper.m_21023_(ExplorationMod.BOUND_EFFECT.get())) {
            creeper.m_32283_(-1);
        }
        if (target instanceof Player player) {
            WandBehaviors.tickCap(player);
            taint(player);
        }
    }

    @SubscribeEvent
    public void attack(LivingHurtEvent event) {
        var entity = event.getEntity();
        // Same early return on f_46443_ as in tick, so attacker effects and player defences apply
        // only where it is clear.
        if (entity.m_9236_().f_46443_) {
            return;
        }
        if (event.getSource().m_7639_() instanceof LivingEntity source) {
            var stack = source.m_21205_();
            // Binding level 1 gives f_19597_ for 50 ticks to any hurt entity; level 2 or more also
            // adds BOUND_EFFECT, but only to endermen, creepers and players, which the tick,
            // teleport and pearl handlers then act on.
            var binding = EnchantmentHelper.m_44843_(ExplorationMod.BINDING.get(), stack);
            if (binding > 0) {
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 50, 1));
            }
            if (binding > 1 && (entity instanceof EnderMan || entity instanceof Creeper || entity instanceof Player)) {
                entity.m_7292_(new MobEffectInstance(ExplorationMod.BOUND_EFFECT.get(), 50, 1));
            }
            // Disarm is capped at 3 and succeeds when a random int below 10 - 2*level is 0: level
            // 1 gives 1 in 8, level 2 gives 1 in 6, level 3 gives 1 in 4. The cap keeps the bound
            // at 4 or more for higher levels, so it stays positive.
            var level = Math.min(3, EnchantmentHelper.m_44843_(ExplorationMod.DISARM.get(), stack));
            if (level > 0 && !(entity instanceof Player) && !entity.m_21205_().m_41619_()
                    && entity.m_217043_().m_188503_(10 - 2 * level) == 0) {
                // The main-hand stack is copied before the slot is set to the empty stack, so the
                // stack passed to m_19983_ is not the one being cleared.
                var copy = entity.m_21205_().m_41777_();
                entity.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
                entity.m_19983_(copy);
            }
            // Independent of the enchantments, a casting wand whose rod tag is
            // "obvabex:necromancer_staff" adds f_19615_ for 100 ticks.
            if (stack.m_41720_() instanceof CastingWandItem wand
                    && wand.rod(stack).tag.equals("obvabex:necromancer_staff")) {
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100));
            }
        }
        if (entity instanceof Player player) {
            // With the no-taint charm on the hotbar, the source is checked on a roll below 3 out
            // of 4, so 75% of hits; a TaintedMob attacker or a source named taint, tentacle or
            // swarm cancels the event and also skips the ring logic below.
            if (hotbar(player, ExplorationMod.item("charm_no_taint")) && player.m_217043_().m_188503_(4) < 3) {
                var name = event.getSource().m_19385_();
                if (event.getSource().m_7639_() instanceof TaintedMob
                        || name.equals("taint")
                        || name.equals("tentacle")
                        || name.equals("swarm")) {
                    event.setCanceled(true);
                    return;
                }
            }
            // The ring needs player.m_20096_() and any curio slot holding tentacle_ring;
            // orElse(false) covers a player with no curios inventory.
            if (player.m_20096_() && CuriosApi.getCuriosInventory(player).map(c ->
                    c.findFirstCurio(ExplorationMod.item("tentacle_ring")).isPresent()).orElse(false)) {
                var list = new ArrayList<BlockPos>();
                var level = player.m_9236_();
                // Candidates are air positions in the 5x5 square at foot level with a block below
                // with a sturdy top face. Each one is stored as its own copy.
                for (var pos : BlockPos.m_121940_(
                        player.m_20183_().m_7918_(-2, 0, -2),
                        player.m_20183_().m_7918_(2, 0, 2)))
                    if (level.m_46859_(pos)
                            && level.m_8055_(pos.m_7495_()).m_60783_(level,
                            pos.m_7495_(), Direction.UP))
                        list.add(pos.m_7949_());
                // With no candidate, nothing spawns; otherwise one is picked uniformly at random
                // and the minion is centred on it by adding 0.5 to x and z.
                if (!list.isEmpty()) {
                    var pos = list.get(player.m_217043_().m_188503_(list.size()));
                    var minion = ExplorationMod.MINION.get().m_20615_(level);
                    if (minion != null) {
                        minion.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, 0.0F, 0.0F);
                        level.m_7967_(minion);
                        minion.m_5496_(TCSounds.TENTACLE.get(), 0.5F, 1.0F);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public void drops(LivingDropsEvent event) {
        // Together with the experience handler, a death from the SOULS damage type yields neither
        // drops nor experience.
        if (event.getSource().m_276093_(ExplorationDamage.SOULS)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void experience(LivingExperienceDropEvent event) {
        // m_21225_() is checked for null first because an entity with no recorded damage source
        // can still drop experience.
        if (event.getEntity().m_21225_() != null
                && event.getEntity().m_21225_().m_276093_(ExplorationDamage.SOULS)) {
            event.setDroppedExperience(0);
        }
    }

    @SubscribeEvent
    public void teleport(EntityTeleportEvent.EnderEntity event) {
        // A bound entity's enderman-style teleport is canceled; the pearl handler does the same
        // for ender pearls.
        if (event.getEntityLiving().m_21023_(ExplorationMod.BOUND_EFFECT.get())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void pearl(EntityTeleportEvent.EnderPearl event) {
        if (event.getPlayer().m_21023_(ExplorationMod.BOUND_EFFECT.get())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void target(LivingChangeTargetEvent event) {
        // A TaintedMob turning on a player who holds charm_taint on the hotbar has its new target
        // replaced with null.
        if (event.getEntity() instanceof TaintedMob && event.getNewTarget() instanceof Player player
                && hotbar(player, ExplorationMod.item("charm_taint"))) {
            event.setNewTarget(null);
        }
    }

    @SubscribeEvent
    public void jump(LivingEvent.LivingJumpEvent event) {
        if (event.getEntity() instanceof Player player &&
                player.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof ExplorationBoots boots) {
            // Meteor boots with m_6144_() add the look vector's x and z times 4 and the ascent
            // scale, plus y/1.5 times scale upward, where y is the larger of look y and |x+z|.
            // With look (0.6, 0, 0.8) and no ascent, y = 1.4 and the push is (2.4, 0.933, 3.2);
            // ascent level 1 gives scale 1 + 3/4 = 1.75.
            if (boots.meteor && player.m_6144_()) {
                var look = player.m_20154_();
                var y = Math.max(look.f_82480_, Math.abs(look.f_82479_ + look.f_82481_));
                var multi = 4.0D;
                var ascent = ForgeRegistries.ENCHANTMENTS.getValue(
                        ResourceLocation.parse("thaumic_tinkerer:ascent_boost"));
                var level = ascent == null ? 0 : EnchantmentHelper.m_44836_(ascent, player);
                var scale = level == 0 ? 1.0D : 1.0D + (level + 2) / 4.0D;
                player.m_20256_(player.m_20184_().m_82520_(look.f_82479_ * multi * scale,
                        y / 1.5D * scale, look.f_82481_ * multi * scale));
            } else {
                // Any other jump in either boot adds a flat 0.275 upward.
                player.m_20256_(player.m_20184_().m_82520_(0.0D, 0.2750000059604645D, 0.0D));
            }
        }
    }

    /**
     * The withdrawal check reads txTainted before it is overwritten, so it compares this tick's
     * charm state with the previous tick's.
     */
    private void taint(Player player) {
        var data = player.getPersistentData();
        var charm = hotbar(player, ExplorationMod.item("charm_taint"));
        // Taking the charm off the hotbar after holding it on the previous tick deals 999
        // withdrawal damage, unless the player builds instantly, as in creative.
        if (data.m_128471_("txTainted") && !charm && !player.m_150110_().f_35937_) {
            player.m_6469_(ExplorationDamage.source(player.m_9236_(), ExplorationDamage.WITHDRAWAL), 999.0F);
        }
        data.m_128379_("txTainted", charm);
        // Dropping the charm resets txGrace, so picking it up again restarts the countdown from
        // zero.
        if (!charm) {
            data.m_128405_("txGrace", 0);
            return;
        }
        // flux_taint is removed each tick the charm is held, but only if that effect is
        // registered.
        var fluxTaint = ForgeRegistries.MOB_EFFECTS.getValue(ResourceLocation.parse("thaumcraft:flux_taint"));
        if (fluxTaint != null) {
            player.m_21195_(fluxTaint);
        }
        // In a tainted biome, grace resets and withdrawal is cleared. While m_38702_() is under 4
        // the food counter rises, and on the 81st such tick m_38707_(1, 0) is called and the
        // counter resets; at 4 or more the increment is skipped and the count is kept.
        if (TCBiomes.isTainted(player.m_9236_(), player.m_20183_())) {
            data.m_128405_("txGrace", 0);
            player.m_21195_(ExplorationMod.WITHDRAWAL.get());
            var ticks = data.m_128451_("txTaintFood");
            if (player.m_36324_().m_38702_() < 4 && ++ticks > 80) {
                player.m_36324_().m_38707_(1, 0.0F);
                ticks = 0;
            }
            data.m_128405_("txTaintFood", ticks);
        } else {
            // Outside taint, grace rises by one per tick. At 101 with no active withdrawal, one
            // tendril or goo is used up, or else withdrawal is applied for 100 ticks. Grace keeps
            // climbing meanwhile, so the check fires again on the first tick after withdrawal
            // ends.
            var grace = data.m_128451_("txGrace") + 1;
            if (grace > 100 && !player.m_21023_(ExplorationMod.WITHDRAWAL.get())) {
                // Consuming one tainted tendril or goo from the hotbar resets the grace period.
                for (int i = 0; i < 10; i++) {
                    var stack = player.m_150109_().m_8020_(i);
                    if (stack.m_150930_(ExplorationMod.core("tainted_tendril"))
                            || stack.m_150930_(ExplorationMod.core("tainted_goo"))) {
                        stack.m_41774_(1);
                        grace = 0;
                        break;
                    }
                }
                if (grace > 100) {
                    player.m_7292_(new MobEffectInstance(ExplorationMod.WITHDRAWAL.get(), 100, 1));
                }
            }
            data.m_128405_("txGrace", grace);
        }
    }
}
