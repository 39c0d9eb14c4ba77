/*
 * Tests the two urns. The everfull urn fills buckets, fills a crucible three blocks away in
 * 20-unit steps and puts out fire around it. The everburn urn draws ignis from an aura node into
 * vis and offers lava backed by that vis, 250 mB per vis, keeping the unused part of a vis it has
 * opened. align steps the level until game time is one tick before a multiple of the period, so
 * timed effects fall on a predictable tick.
 */
package obvabex;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.*;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import org.junit.jupiter.api.Test;
import tc4revival.content.*;

class UrnTest {
    static final BlockPos U = BlockPos.ZERO;
    static final IFluidHandler.FluidAction E = IFluidHandler.FluidAction.EXECUTE;
    static ItemStack bucket() { return new ItemStack(Fixture.item("minecraft:bucket")); }
    static IFluidHandler tank(Fixture f, BlockPos p) { return f.level.m_7702_(p).getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.UP).orElse(null); }
    /**
     * Stops at game time % every == every - 1; with every 5 it stops at 4, 9, 14 and so on, so the
     * next tick lands on the period.
     */
    static void align(Fixture f, int every) { while (f.level.m_46467_() % every != every - 1) f.tick(1); }
    static boolean held(Fixture f, String id) { return f.player.m_21205_().m_41720_() == Fixture.item(id); }
    static long splashes(Fixture f) { return f.level.log.stream().filter(l -> l.startsWith("particles splash")).count(); }

    @Test
    void everfullGivesWaterFillsCruciblesAndPutsOutFire() {
        var f = new Fixture();
        f.set(U, "obvabex:everfull_urn");
        // Three uses in a row all succeed, so the water does not run out.
        for (int i = 0; i < 3; i++) { assertEquals(InteractionResult.SUCCESS, f.use(bucket(), U)); assertTrue(held(f, "minecraft:water_bucket")); }
        var c = new BlockPos(3, 0, 0);
        f.set(c, "thaumcraft:crucible");
        var crucible = (CrucibleBlockEntity) f.level.m_7702_(c);
        align(f, 5);
        // After 60 aligned ticks the crucible is still dry although splashes have been logged.
        f.tick(60);
        assertEquals(0, crucible.water);
        assertTrue(splashes(f) > 0);
        // It then gains 20 water and, 98 ticks later, reaches 1000: 49 more steps of 20, one every
        // 2 ticks.
        f.tick(2); assertEquals(20, crucible.water);
        f.tick(98); assertEquals(1000, crucible.water);
        f.level.log.clear();
        // A full crucible produces no further splashes.
        f.tick(20);
        assertEquals(0, splashes(f));
        // Emptying the crucible does not restart filling within 5 ticks.
        crucible.water = 0; f.tick(5);
        assertEquals(0, crucible.water);
        f.player.m_7678_(2.5, 0.5, 0.5, 0, 0); f.player.remainingFireTicks = 1000;
        var fires = new BlockPos[] {new BlockPos(1, 0, 1), new BlockPos(3, 0, -1)};
        for (var p : fires) f.set(p, "minecraft:fire");
        align(f, 5);
        // The player keeps burning for 30 aligned ticks; the 31st puts out both the player and the
        // two fires at (1, 0, 1) and (3, 0, -1).
        f.tick(30); assertTrue(f.player.m_6060_());
        f.tick(1); assertFalse(f.player.m_6060_());
        for (var p : fires) assertTrue(f.level.m_8055_(p).m_60795_());
    }

    @Test
    void everburnDrawsIgnisAndGivesLavaWithTheSplit() {
        var f = new Fixture();
        f.set(U, "obvabex:everburn_urn");
        f.set(new BlockPos(0, 0, 5), "thaumcraft:aura_node");
        var node = ((AuraNodeBlockEntity) f.level.m_7702_(new BlockPos(0, 0, 5))).aspects();
        var ignis = MachineEntity.aspect("ignis");
        node.add(ignis, 20);
        var urn = (MachineEntity) f.level.m_7702_(U);
        align(f, 10);
        // Drawing starts on the tenth aligned tick and then adds one vis per tick.
        f.tick(10); assertEquals(1, urn.vis);
        f.tick(1); assertEquals(2, urn.vis);
        f.tick(200);
        // After 200 more ticks vis stops at 16, and the node has gone from 20 to 4, one ignis per
        // vis.
        assertEquals(16, urn.vis);
        assertEquals(4, node.amount(ignis));
        var tank = tank(f, U);
        // 16 vis show as 16 × 250 = 4000 mB of lava.
        assertEquals(new FluidStack(Fluids.f_76195_, 4000), tank.getFluidInTank(0));
        assertEquals(InteractionResult.SUCCESS, f.use(bucket(), U));
        assertTrue(held(f, "minecraft:lava_bucket"));
        // Filling a 1000 mB bucket costs 4 vis, leaving 16 - 4 = 12.
        assertEquals(12, urn.vis);
        // Draining 2150 mB uses 8.6 vis, rounded up to 9. The unused 100 mB of the ninth is kept,
        // so the tank shows 3 × 250 + 100 = 850.
        tank.drain(2150, E);
        assertEquals(3, urn.vis);
        assertEquals(850, tank.getFluidInTank(0).getAmount());
        // 300 mB takes the 100 left over plus one more vis, leaving 2 vis and 50 mB: 2 × 250 + 50
        // = 550.
        assertEquals(300, tank.drain(new FluidStack(Fluids.f_76195_, 300), E).getAmount());
        assertEquals(2, urn.vis);
        assertEquals(550, tank.getFluidInTank(0).getAmount());
    }

    @Test
    void urnsRefuseFillAndNothingMovesWithoutANode() {
        var f = new Fixture();
        f.set(U, "obvabex:everfull_urn");
        var b = new BlockPos(40, 0, 0); f.set(b, "obvabex:everburn_urn");
        // Both urns refuse fluid pushed into them.
        assertEquals(0, tank(f, U).fill(new FluidStack(Fluids.f_76193_, 1000), E));
        assertEquals(0, tank(f, b).fill(new FluidStack(Fluids.f_76195_, 1000), E));
        f.tick(100);
        // With no aura node placed, the everburn urn gathers no vis in 100 ticks and a bucket use
        // passes, leaving the bucket empty.
        assertEquals(0, ((MachineEntity) f.level.m_7702_(b)).vis);
        assertEquals(InteractionResult.PASS, f.use(bucket(), b));
        assertTrue(held(f, "minecraft:bucket"));
    }
}
