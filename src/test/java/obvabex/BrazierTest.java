/*
 * Exercises the soul brazier, which burns a player's permanent warp while tainting nearby land.
 * place puts an essentia jar at JAR and uses the brazier item on it, so the brazier ends up at B
 * just above. power fills the jar with 16 mortuus and puts an aura node two blocks east with 16
 * ignis. warp reads PERMANENT warp and first overwrites it when set >= 0, so -1 only reads. wand
 * sneak-uses a wand on B to start it.
 */
package obvabex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.world.ForgeChunkManager;
import org.junit.jupiter.api.Test;
import tc4revival.TC4Revival;
import tc4revival.content.*;
import tc4revival.research.*;

class BrazierTest {
    static final BlockPos B = new BlockPos(-17, 1, 5), JAR = B.m_7495_(), NODE = B.m_7918_(2, 0, 0);

    static MachineEntity place(Fixture f) {
        f.set(JAR, "thaumcraft:essentia_jar");
        f.use(new ItemStack(Fixture.item("obvabex:soul_brazier")), JAR);
        return (MachineEntity) f.level.m_7702_(B);
    }
    static void power(Fixture f) {
        ((EssentiaJarBlockEntity) f.level.m_7702_(JAR)).storage().insert(MachineEntity.aspect("mortuus"), 16, false);
        f.set(NODE, "thaumcraft:aura_node");
        ((AuraNodeBlockEntity) f.level.m_7702_(NODE)).aspects().add(MachineEntity.aspect("ignis"), 16);
    }
    static int warp(Fixture f, int set) {
        return KnowledgeSavedData.get(f.server).update(f.player.m_20148_(), r -> 0, k -> { if (set >= 0) k.setWarp(PlayerKnowledge.WarpKind.PERMANENT, set); return k.warp(PlayerKnowledge.WarpKind.PERMANENT); });
    }
    static long tainted(Fixture f) {
        long n = 0;
        // Scans 31 by 31 = 961 columns at B's height.
        for (int x = -15; x <= 15; x++) for (int z = -15; z <= 15; z++) if (TCBiomes.isTainted(f.level, B.m_7918_(x, 0, z))) n++;
        return n;
    }
    static Map<BlockPos, Set<Long>> tickets(Fixture f) { return ForgeChunkManager.tickets(f.level, "obvabex"); }
    static String bar(String key) { return "actionbar " + Component.m_237115_("soulbrazier." + key).getString(); }
    static void wand(Fixture f) { f.player.shiftKeyDown = true; f.use(TC4Revival.WAND.withParts("thaumcraft:wood", "thaumcraft:iron"), B); }

    @Test
    void brazierBurnsWarpAwayWhileItTaintsTheLand() {
        var f = new Fixture();
        var be = place(f);
        power(f);
        warp(f, 5);
        f.tick(100);
        var mortuus = MachineEntity.aspect("mortuus");
        // Within 100 ticks the brazier has taken 16 vis and all 16 mortuus, which empties the jar.
        assertEquals(List.of(16, 16, 0), List.of(be.vis, be.contents().amount(mortuus), ((EssentiaJarBlockEntity) f.level.m_7702_(JAR)).amount()));
        wand(f);
        // Starting moves all 5 warp from the player into storedWarp, and a chunk ticket is held
        // for B.
        assertEquals(List.of(0, 5), List.of(warp(f, -1), be.storedWarp));
        assertTrue(be.active);
        assertEquals(Set.of(-2L << 32), tickets(f).get(B));
        f.tick(20);
        // Twenty ticks in, vis is 13 and mortuus 15; the first tainted column appears between
        // ticks 20 and 50.
        assertEquals(List.of(13, 15), List.of(be.vis, be.contents().amount(mortuus)));
        assertEquals(0, tainted(f));
        f.tick(30);
        assertEquals(1, tainted(f));
        // Active through 319 ticks in all and off on the 320th, leaving the player's warp at 5,
        // storedWarp at 0, six tainted columns and no tickets.
        f.tick(269);
        assertTrue(be.active);
        f.tick(1);
        assertFalse(be.active);
        assertEquals(List.of(5, 0, 6L), List.of(warp(f, -1), be.storedWarp, tainted(f)));
        assertTrue(tickets(f).isEmpty());
    }

    @Test
    void reloadKeepsOnlyActiveBraziersTickets() {
        var f = new Fixture();
        var be = place(f);
        power(f);
        warp(f, 5);
        f.tick(5);
        wand(f);
        var idle = new BlockPos(40, 1, 0); var stone = new BlockPos(60, 1, 0);
        f.set(idle, "obvabex:soul_brazier");
        f.set(stone, "minecraft:stone");
        // Tickets forced for an idle brazier and a stone block are dropped by reload, and onLoad
        // only re-adds B's.
        for (var p : List.of(idle, stone)) ForgeChunkManager.forceChunk(f.level, "obvabex", p, 0, 0, true, true);
        ForgeChunkManager.reload(f.level);
        assertEquals(Set.of(B), tickets(f).keySet());
        tickets(f).clear();
        be.onLoad();
        f.level.m_7702_(idle).onLoad();
        assertEquals(Set.of(B), tickets(f).keySet());
    }

    @Test
    void wrongPlayerNoPowerOrNoWarpLeaveItIdle() {
        var f = new Fixture();
        var be = place(f);
        var other = new ServerPlayer(f.level, "other"); f.level.m_7967_(other);
        // Only the placing player may use the brazier, so another player gets invalidplayer.
        other.useItemOn(B, Direction.UP, InteractionHand.MAIN_HAND);
        // Used without power this gives nopower; the later wand use, powered but with zero warp,
        // gives noWarp.
        f.use(ItemStack.f_41583_, B);
        power(f);
        f.tick(5);
        wand(f);
        assertEquals(List.of(bar("invalidplayer")), other.messages);
        assertEquals(List.of(bar("nopower"), bar("noWarp")), f.player.messages);
        assertFalse(be.active);
        assertTrue(tickets(f).isEmpty());
    }
}
