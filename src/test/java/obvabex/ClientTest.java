/*
 * Renders client views of block entities into mc.draws, a list of text lines, and counts the lines
 * that match. The instance initializer gives every test a fresh ClientLevel. at places a block at
 * (x, 1, 0) and casts its block entity to whatever type the caller assigns it to. frame copies
 * each given entity to the client, clears draws, renders one frame at partial tick pt and joins
 * the lines.
 */
package obvabex;

import static java.util.List.of;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import org.junit.jupiter.api.Test;

class ClientTest {
  final Fixture f = new Fixture();
  final Minecraft mc = Minecraft.m_91087_();
  { mc.f_91073_ = new ClientLevel(); }

  <T> T at(int x, String id) { var p = new BlockPos(x, 1, 0); f.set(p, id); return (T) f.level.m_7702_(p); }
  /**
   * The bookshelf sits just under the tank, and slot 0 gets a book.
   */
  MachineEntity tank() { f.set(BlockPos.ZERO, "minecraft:bookshelf"); MachineEntity t = at(0, "obvabex:think_tank"); t.items.setStackInSlot(0, new ItemStack(Items.f_42517_)); return t; }
  String frame(float pt, BlockEntity... all) { for (var e : all) mc.copy(e); mc.draws.clear(); mc.renderFrame(pt); return String.join("\n", mc.draws); }
  static long n(String d, String s) { return d.lines().filter(l -> l.contains(s)).count(); }

  @Test
  void screenBar() {
    // After 100 ticks the tank is opened empty-handed; the menu is filled through sendDataTo
    // before the screen draws.
    var t = tank(); f.tick(100); f.use(ItemStack.f_41583_, t.m_58899_());
    var inv = f.player.m_150109_();
    var menu = (ThinkTankMenu) ExplorationMod.THINK_MENU.get().create(1, inv, f.player.screenData);
    f.player.f_36096_.sendDataTo(menu); mc.draws.clear();
    MenuScreens.open(menu, inv, t.m_5446_());
    var gui = "blit obvabex:textures/gui/thinktank.png ";
    assertEquals(of("background", gui + "125 37 0 0 176 166", gui + "216 61 198 11 32 14", "tooltip 0 0"), mc.draws);
    assertNotNull(getClass().getResource("/assets/obvabex/textures/gui/thinktank.png"));
  }

  @Test
  void machineRenderer() {
    var t = tank(); f.tick(20);
    var d = frame(0, t);
    // With the book and shelf in place: 3 brain, 6 book and 6 half-alpha lines. A stone at (-2, 1,
    // 2) cuts books to 4, and 21 ticks after the book is taken out no books remain.
    assertEquals(of(3L, 6L, 6L), of(n(d, "brain"), n(d, "book"), n(d, "alpha 0.500")));
    f.set(new BlockPos(-2, 1, 2), "minecraft:stone"); f.tick(1);
    assertEquals(4, n(frame(0, t), "book"));
    t.items.setStackInSlot(0, ItemStack.f_41583_); f.tick(21);
    assertEquals(0, n(frame(0, t), "book"));
    // The replicator draws its stone template, white-tinted at x 5.5, until slot 1 holds an item,
    // which is then drawn instead.
    MachineEntity r = at(5, "obvabex:replicator"); r.template = new ItemStack(Items.byId("stone"));
    assertEquals(1, n(frame(0, r), "stone tint ffffff at 5.500"));
    r.items.setStackInSlot(1, new ItemStack(Items.byId("dirt"))); d = frame(0, r);
    assertTrue(d.contains("item minecraft:dirt") && !d.contains("stone"));
    MachineEntity j = at(9, "obvabex:trash_jar"); j.insert(MachineEntity.aspect("ignis"), 32, false);
    // 32 ignis gives fluid height scale 0.5, and the bound jar's 16 aqua gives 0.25, matching
    // amount / 64.
    assertEquals(1, n(frame(0, j), "fluid at 9.000 1.031 0.000 scale 1.000 0.500 1.000 color 1.000 0.353"));
  }

  @Test
  void boundRenderer() {
    BoundEntity c = at(0, "obvabex:bound_chest"); c.initialize("n", 14);
    f.level.m_46597_(c.m_58899_(), c.m_58900_().m_61124_(BoundBlock.FACING, Direction.EAST));
    // Lid 1 at partial tick 0.5 gives two lid lines at xRot -1.374 and four seal items tinted
    // 00ffff.
    var cc = mc.copy(c); cc.lid = 1;
    var d = frame(.5F);
    assertEquals(of(1L, 2L, 3L), of(n(d, "bottom xRot 0.000 at 0.000 1.000 1.000"), n(d, "xRot -1.374 at 0.000 1.000 1.000"), n(d, "minecraft:textures/atlas/chest.png sprite")));
    assertEquals(4, n(d, "item obvabex:chest_seal_red tint 00ffff"));
    BoundEntity j = at(4, "obvabex:bound_jar"); j.insert(MachineEntity.aspect("aqua"), 16, false); d = frame(0, j);
    assertEquals(of(1L, 4L), of(n(d, "fluid at 4.000 1.047 0.000 scale 1.000 0.250 1.000"), n(d, "jar_seal_white")));
  }

  @Test
  void candleRenderer() {
    assertEquals(1, n(frame(.5F, (CandleEntity) at(3, "obvabex:floating_candle_red")), "candle at 3.000 1.195 0.000 scale 1.000 1.000 1.000 color 1.000 0.000 0.000"));
  }

  @Test
  void colours() {
    var seal = ExplorationMod.item("chest_seal_red"); var color = mc.itemColors.get(seal);
    var bound = new ItemStack(seal); bound.m_41784_().m_128359_("network", "x");
    var named = new ItemStack(seal).setHoverName(Component.m_237113_("n"));
    // Layer 1 is red (0xFF0000) while unbound and 0x00FFFF once a network tag or a custom name is
    // set; layer 0 stays red.
    assertEquals(of(0xFF0000, 0xFFFF, 0xFFFF, 0xFF0000), of(color.getColor(new ItemStack(seal), 1), color.getColor(bound, 1), color.getColor(named, 1), color.getColor(named, 0)));
    var candle = Fixture.block("obvabex:floating_candle_blue");
    // The blue candle's item and block colours are both 255.
    assertEquals(of(255, 255), of(mc.itemColors.get(candle.m_5456_()).getColor(new ItemStack(candle), 0), mc.blockColors.get(candle).getColor(candle.m_49966_(), null, null, 0)));
  }
}
