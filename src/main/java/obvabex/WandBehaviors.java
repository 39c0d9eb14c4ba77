/*
 * Registers per-tick wand rod handlers, a rare chat line for the bread rod and a movement rule for
 * the boots, and provides tickCap for cap-specific effects on the held wand. The handlers read and
 * write vis through CastingWandItem and keep their own state in the stack's tag. necro keeps a
 * txLastVis snapshot between calls, and the sojourner branch of tickCap stores the last drained
 * node position in txDrainPos. transmuteAmounts is a pure array function; transmute feeds it the
 * primal amounts in catalog order and writes them back in that same order.
 */
package obvabex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.TCAspects;
import tc4revival.content.AspectOrbEntity;
import tc4revival.content.AuraNodeBlockEntity;
import tc4revival.content.CastingWandItem;
import tc4revival.content.WandUseTarget;

import thaumcraft.api.equipment.BootsBehaviorProviders;
import thaumcraft.api.nodes.NodeApi;
import thaumcraft.api.wands.WandRod;

public final class WandBehaviors {
    private WandBehaviors() {}

    /**
     * Rods and their staff variants share one handler, because each loop registers the same method
     * under both ids.
     */
    public static void register() {
        for (String id : List.of("obvabex:amber", "obvabex:amber_staff"))
            WandRod.registerUpdate(id, WandBehaviors::amber);
        for (String id : List.of("obvabex:transmutative", "obvabex:transmutative_staff"))
            WandRod.registerUpdate(id, WandBehaviors::transmute);
        WandRod.registerUpdate("obvabex:necromancer_staff", WandBehaviors::necro);
        WandRod.registerUpdate("obvabex:bread", (stack, player) -> {
            // Returns unless the BREAD config is on and m_188503_(1000) returns 0, so the message
            // shows up only on occasional calls.
            if (!ExplorationConfig.BREAD.get() || player.m_217043_().m_188503_(1000) != 0) return;
            // The line is the stack's name in angle brackets, followed by a translation key made
            // of obvabex.bread plus an index drawn with bound 5.
            player.m_5661_(Component.m_237113_("<").m_7220_(stack.m_41786_()).m_130946_("> ")
                .m_7220_(Component.m_237115_("obvabex.bread" + player.m_217043_().m_188503_(5))), false);
        });
        BootsBehaviorProviders.registerMovementProvider("obvabex:boots", 0, stack -> stack.m_41720_() instanceof ExplorationBoots, (context, speed) -> {
            // Speed passes through unchanged when flying, not moving forward or grounded.
            // Otherwise it is replaced, not added to, with 0.03 while hovering or 0.05 otherwise.
            if (context.flying() || !context.forward() || context.grounded()) return speed;
            return context.hovering() ? 0.03F : 0.05F;
        });
    }

    private static void amber(ItemStack stack, Player player) {
        // Acts only when the tick count is a multiple of 100, then offers 100 of each primal.
        if (player.f_19797_ % 100 != 0) return;
        CastingWandItem wand = (CastingWandItem) stack.m_41720_();
        // The false flag commits the transfer, while the other handlers pass true for a dry run
        // first.
        for (Aspect a : TCAspects.catalog().primals()) wand.receiveVis(stack, a, 100, false);
    }

    // Amounts above 90% of capacity are capped; a quarter of the excess is spread over the others.
    public static int[] transmuteAmounts(int[] values, int cap) {
        // The array is cloned so the caller's array stays untouched. An empty input gives an empty
        // copy, because full stays 0.
        int[] out = values.clone();
        // The division happens first and truncates: cap 1000 gives 900, but cap 95 gives 81, not
        // 85.
        int limit = cap / 10 * 9;
        // full counts the entries at or under the limit, which are the ones that receive a share.
        // If there are none, nothing is capped either.
        int full = 0; for (int v : values) if (v <= limit) full++;
        if (full == 0) return out;
        int extra = 0;
        for (int i = 0; i < values.length; i++) if (values[i] > limit) { extra += values[i] - limit; out[i] = limit; }
        // Each receiver gets extra / (full*4), so roughly a quarter of the excess is handed out
        // and the rest is dropped. Any excess under 10 is dropped entirely. Example: with cap 1000
        // and values {1000, 500, 100}, limit is 900, extra is 100, full is 2, each is 12, and the
        // result is {900, 512, 112}.
        int each = extra < 10 ? 0 : extra / (full * 4);
        for (int i = 0; i < values.length; i++) if (values[i] <= limit) out[i] = Math.min(cap, out[i] + each);
        return out;
    }

    private static void transmute(ItemStack stack, Player player) {
        CastingWandItem wand = (CastingWandItem) stack.m_41720_();
        List<Aspect> primals = TCAspects.catalog().primals();
        // Amounts are read in catalog order, so index i of the result belongs to primals.get(i).
        int[] next = transmuteAmounts(primals.stream().mapToInt(a -> wand.vis(stack, a)).toArray(), wand.capacity(stack));
        // Writes straight into the stack tag under each aspect's key, without going through
        // receiveVis.
        for (int i = 0; i < next.length; i++) stack.m_41784_().m_128405_(primals.get(i).tag(), next[i]);
    }

    private static void necro(ItemStack stack, Player player) {
        CastingWandItem wand = (CastingWandItem) stack.m_41720_();
        CompoundTag tag = stack.m_41784_();
        CompoundTag previous = tag.m_128469_("txLastVis"), next = new CompoundTag();
        // Vis gained since the last tick is cut to three quarters.
        for (Aspect a : TCAspects.catalog().primals()) {
            // If the snapshot has no entry for an aspect, last equals value, so the first call
            // cuts nothing.
            int value = wand.vis(stack, a), last = previous.m_128441_(a.tag()) ? previous.m_128451_(a.tag()) : value;
            // Only increases are reduced, using integer math: last 400 and now 480 gives 400 +
            // 80*3/4 = 460. Decreases pass through unchanged.
            if (value > last) value = last + (value - last) * 3 / 4;
            tag.m_128405_(a.tag(), value); next.m_128405_(a.tag(), value);
        }
        // Absorbs at most one orb per call, and only while the XP pickup delay is 0. Setting it to 2 spaces
        // out the pickups.
        if (player.f_36101_ == 0) for (AspectOrbEntity orb : player.m_9236_().m_45976_(AspectOrbEntity.class, player.m_20191_().m_82400_(3))) {
            Aspect a = orb.aspect();
            // receiveVis with true is a dry run. The orb counts only if it is alive, at least one
            // tick old and primal, and the wand could accept part of value*400.
            if (orb.m_6084_() && orb.age() >= 1 && a.isPrimal() && wand.receiveVis(stack, a, orb.value() * 400, true) > 0) {
                // The snapshot takes the amount after absorbing, so the orb's vis is not cut to
                // three quarters on the next call.
                wand.receiveVis(stack, a, orb.value() * 400, false); next.m_128405_(a.tag(), wand.vis(stack, a));
                player.f_36101_ = 2; orb.m_146870_(); player.m_5496_(SoundEvents.f_11871_, 0.1F, 1); break;
            }
        }
        // The snapshot is replaced on every call, so the next call measures growth from this
        // call's final values.
        tag.m_128365_("txLastVis", next);
    }

    public static void tickCap(Player player) {
        ItemStack stack = player.m_21205_();
        if (!(stack.m_41720_() instanceof CastingWandItem wand)) return;
        // Forwards the use tick only while this exact stack instance is in use and the target
        // position is loaded.
        if (wand.cap(stack).tag.equals("obvabex:mechanist") && player.m_6117_() && player.m_21211_() == stack)
            WandUseTarget.read(stack.m_41783_(), player.m_9236_().m_46472_().m_135782_().toString()).ifPresent(target -> { BlockPos pos = new BlockPos(target.x(), target.y(), target.z()); if (player.m_9236_().m_46805_(pos) && player.m_9236_().m_7702_(pos) instanceof AuraNodeBlockEntity node) node.onWandUseTick(stack, player, player.m_21212_()); });
        // Runs on ticks that are multiples of 20. The returns below exit the whole method, after
        // the mechanist branch has already run.
        if (wand.cap(stack).tag.equals("obvabex:sojourner") && player.f_19797_ % 20 == 0) {
            List<Aspect> wanted = TCAspects.catalog().primals().stream().filter(a -> wand.vis(stack, a) < wand.capacity(stack)).toList();
            if (wanted.isEmpty()) return;
            List<AuraNodeBlockEntity> nodes = new ArrayList<>();
            // Scans a cube from -8 to +8 on each axis, which is 17*17*17 = 4913 positions, and
            // skips unloaded ones. A node qualifies if it holds more than 1 of some wanted aspect,
            // so draining leaves it at least one unit.
            for (BlockPos pos : BlockPos.m_121940_(player.m_20183_().m_7918_(-8, -8, -8), player.m_20183_().m_7918_(8, 8, 8)))
                if (player.m_9236_().m_46805_(pos) && player.m_9236_().m_7702_(pos) instanceof AuraNodeBlockEntity node && wanted.stream().anyMatch(a -> node.aspects().amount(a) > 1)) nodes.add(node);
            if (nodes.isEmpty()) return;
            CompoundTag tag = stack.m_41784_();
            long previous = tag.m_128454_("txDrainPos");
            // Keeps using the node whose packed position matches txDrainPos while it is still a
            // candidate. Otherwise it picks a candidate at random.
            AuraNodeBlockEntity node = nodes.stream().filter(n -> n.m_58899_().m_121878_() == previous).findFirst().orElseGet(() -> nodes.get(player.m_217043_().m_188503_(nodes.size())));
            // An aspect is eligible when the node holds more than 1 of it and a dry-run receiveVis
            // of 100 would accept some.
            List<Aspect> eligible = wanted.stream().filter(a -> node.aspects().amount(a) > 1 && wand.receiveVis(stack, a, 100, true) > 0).toList();
            if (eligible.isEmpty()) return;
            Aspect chosen = eligible.get(player.m_217043_().m_188503_(eligible.size()));
            // One unit taken from the node becomes 100 vis in the wand. The wand is credited and
            // the position saved only when NodeApi.take succeeds; the aspect is converted to the
            // API aspect through its tag.
            if (NodeApi.take(node, thaumcraft.api.aspects.Aspect.getAspect(chosen.tag()), 1)) { wand.receiveVis(stack, chosen, 100, false); tag.m_128356_("txDrainPos", node.m_58899_().m_121878_()); }
        }
    }
}
