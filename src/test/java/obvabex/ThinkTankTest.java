/*
 * Tests the think tank. Over 200 ticks it turns an item in slot 0 into knowledge fragments in slot
 * 1, but only while a bookshelf is below it and the nearby space is not blocked. The yield depends
 * on a random roll drawn on the completing tick, which the tests fix by reseeding the level just
 * before that tick. Other tests cover the menu's quick moves, reach limit and progress sync, which
 * faces accept input or give output, and the conditions that keep progress at 0.
 */
package obvabex;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import org.junit.jupiter.api.Test;

class ThinkTankTest {
  final Fixture f = new Fixture();
  final BlockPos pos = new BlockPos(0, 1, 0);

  MachineEntity tank(String below) { f.set(pos.m_7495_(), below); f.set(pos, "obvabex:think_tank"); return (MachineEntity) f.level.m_7702_(pos); }
  static ItemStack frags(int n) { return new ItemStack(ExplorationMod.core("knowledge_fragment"), n); }
  // Seed 15000 rolls 0.514, 5000 rolls 0.086.
  void think(long seed) { f.tick(199); f.level.f_46441_.setSeed(seed); f.tick(1); }

  @Test
  void booksBecomeFragments() {
    var tank = tank("minecraft:bookshelf");
    tank.items.setStackInSlot(0, new ItemStack(Items.f_42690_));
    f.tick(60);
    assertEquals(40, tank.warmup); assertEquals(1, tank.space); assertEquals(60, tank.progress);
    // Stone two blocks away along x drops space from 1 to 0, yet progress still advances to 61.
    f.set(pos.m_7918_(2, 0, 0), "minecraft:stone"); f.tick(1);
    assertEquals(0, tank.space); assertEquals(61, tank.progress);
    // 60 + 1 + 138 + 1 = 200 ticks complete the craft; with roll 0.514 this item gives 2
    // fragments.
    f.tick(138); f.level.f_46441_.setSeed(15000); f.tick(1);
    assertTrue(tank.items.getStackInSlot(0).m_41619_()); assertEquals(2, tank.items.getStackInSlot(1).m_41613_());
    tank.items.setStackInSlot(0, new ItemStack(Items.f_42517_, 2));
    // With roll 0.086 the second item gives 1 fragment and uses 1 of the 2 in the stack.
    think(5000);
    assertEquals(3, tank.items.getStackInSlot(1).m_41613_()); assertEquals(1, tank.items.getStackInSlot(0).m_41613_());
    // With roll 0.514 the same item is used up and gives no fragment.
    think(15000);
    assertEquals(3, tank.items.getStackInSlot(1).m_41613_()); assertTrue(tank.items.getStackInSlot(0).m_41619_());
  }

  @Test
  void menuOpensMovesAndSyncs() {
    var tank = tank("minecraft:bookshelf");
    assertTrue(f.use(ItemStack.f_41583_, pos).consumesAction());
    var menu = (ThinkTankMenu) f.player.f_36096_;
    // The client menu is built from the same container id and screenData, and it must resolve to
    // the same tank as the server menu.
    var client = (ThinkTankMenu) ExplorationMod.THINK_MENU.get().create(menu.containerId, f.player.m_150109_(), f.player.screenData);
    assertSame(tank, menu.machine); assertSame(tank, client.machine);
    var inv = f.player.m_150109_();
    inv.m_6836_(0, new ItemStack(Items.f_42517_, 5)); inv.m_6836_(1, new ItemStack(Items.byId("stone")));
    // Quick-moving both inventory slots puts the five items into the input and leaves the stone
    // behind, because the input refuses it.
    menu.m_7648_(f.player, 30); menu.m_7648_(f.player, 29);
    assertEquals(5, tank.items.getStackInSlot(0).m_41613_()); assertTrue(inv.m_8020_(0).m_41619_()); assertFalse(inv.m_8020_(1).m_41619_());
    tank.items.setStackInSlot(1, frags(3));
    // Quick-moving output slot 1 sends all 3 fragments to player inventory index 8.
    menu.m_7648_(f.player, 1);
    assertTrue(tank.items.getStackInSlot(1).m_41619_()); assertEquals(3, inv.m_8020_(8).m_41613_());
    // sendDataTo passes progress to the client menu, which reads 37 after 37 ticks.
    f.tick(37); menu.sendDataTo(client);
    assertEquals(37, client.progress);
    // The tank centre is at z 0.5, so the menu stays valid exactly 8 blocks away and closes at
    // 8.1.
    f.player.m_7678_(0.5, 1.5, 8.5, 0, 0); assertTrue(menu.m_6875_(f.player));
    f.player.m_7678_(0.5, 1.5, 8.6, 0, 0); assertFalse(menu.m_6875_(f.player));
  }

  @Test
  void topTakesInputSidesGiveOutput() {
    var tank = tank("minecraft:bookshelf");
    var top = tank.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.UP).orElse(null);
    var side = tank.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.NORTH).orElse(null);
    tank.items.setStackInSlot(1, frags(4));
    // Input through a side is refused, and the stack comes back whole.
    assertEquals(1, side.insertItem(0, new ItemStack(Items.f_42517_), false).m_41613_());
    // The top refuses dirt but accepts the same item the input holds elsewhere.
    assertFalse(top.insertItem(0, new ItemStack(Items.byId("dirt")), false).m_41619_());
    assertTrue(top.insertItem(0, new ItemStack(Items.f_42517_), false).m_41619_());
    // Nothing comes out of the top; the sides draw from the output slot.
    assertTrue(top.extractItem(0, 1, false).m_41619_());
    assertEquals(3, side.extractItem(0, 3, false).m_41613_());
    assertEquals(1, tank.items.getStackInSlot(0).m_41613_()); assertEquals(1, tank.items.getStackInSlot(1).m_41613_());
  }

  @Test
  void noShelfObstructionOrFullOutputStops() {
    var tank = tank("minecraft:stone");
    tank.items.setStackInSlot(0, new ItemStack(Items.f_42517_));
    // Without a bookshelf below, neither progress nor warmup moves.
    f.tick(5); assertEquals(0, tank.progress + tank.warmup);
    // Dirt at (1, 1, -1) from the tank blocks progress, while fire in the same place does not.
    f.set(pos.m_7495_(), "minecraft:bookshelf"); f.set(pos.m_7918_(1, 1, -1), "minecraft:dirt");
    f.tick(5); assertEquals(0, tank.progress);
    f.set(pos.m_7918_(1, 1, -1), "minecraft:fire"); f.tick(5); assertEquals(5, tank.progress);
    // With 63 fragments already in the output, the input that earlier yielded 2 leaves progress at
    // 0.
    tank.items.setStackInSlot(0, new ItemStack(Items.f_42690_)); tank.items.setStackInSlot(1, frags(63));
    f.tick(5); assertEquals(0, tank.progress);
  }
}
