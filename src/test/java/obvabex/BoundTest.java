/*
 * Checks seals that bind chests and essentia jars into shared networks. bind places a fresh single
 * chest or an essentia jar, right-clicks it with a seal and returns the BoundEntity that replaces
 * it. copy uses a fresh seal on a, which must already hold a block the seal accepts, and returns
 * whatever the main hand holds afterwards; that stack binds the second end of the same network. a,
 * b and c lie three blocks apart in one row.
 */
package obvabex;

import static org.junit.jupiter.api.Assertions.*;
import static net.minecraft.world.InteractionResult.*;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import org.junit.jupiter.api.Test;
import tc4revival.aspect.*;
import tc4revival.content.EssentiaJarBlockEntity;

class BoundTest {
  Fixture f = new Fixture();
  BlockPos a = new BlockPos(0, 0, 2), b = new BlockPos(3, 0, 2), c = new BlockPos(6, 0, 2);
  Aspect ig = TCAspects.catalog().require("ignis");
  Item book = Items.f_42517_;
  Minecraft mc = Minecraft.m_91087_();
  String cs = "chest_seal_red", js = "jar_seal_blue";

  ItemStack seal(String id) { return new ItemStack(ExplorationMod.item(id)); }
  ItemStack copy(String id) { assertEquals(CONSUME, f.use(seal(id), a)); return f.player.m_21120_(InteractionHand.MAIN_HAND); }
  /**
   * The chest faces EAST; its ChestType decides single or double, and mistakes uses LEFT to try a
   * double-chest half.
   */
  void chest(BlockPos p, ChestType t) { f.level.m_46597_(p, Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, Direction.EAST).m_61124_(ChestBlock.f_51479_, t)); }
  EssentiaJarBlockEntity jar(BlockPos p) { f.set(p, "thaumcraft:essentia_jar"); return (EssentiaJarBlockEntity) f.level.m_7702_(p); }
  BoundEntity bind(BlockPos p, ItemStack s, boolean j) { if (j) jar(p); else chest(p, ChestType.SINGLE); assertEquals(CONSUME, f.use(s, p)); return (BoundEntity) f.level.m_7702_(p); }
  boolean open(BoundEntity e) { return e.m_5995_().m_128471_("open"); }
  @Test
  void chestsShareOneInventory() {
    var x = bind(a, seal(cs), false);
    assertEquals(ExplorationMod.block("bound_chest").m_49966_().m_61124_(BoundBlock.FACING, Direction.EAST), x.m_58900_());
    // The book goes in through x's item handler, yet after a reload, opening b shows it in slot 0,
    // so both ends share one inventory.
    var y = bind(b, copy(cs), false); x.getCapability(ForgeCapabilities.ITEM_HANDLER, null).orElse(null).insertItem(0, new ItemStack(book), false);
    f.level.m_8895_().reload();
    f.use(ItemStack.f_41583_, b);
    assertEquals(book, f.player.f_36096_.f_38839_.get(0).m_7993_().m_41720_());
    // Five ticks after b is opened, both ends report open, and the client copy of y shows a raised
    // lid.
    f.tick(5); assertTrue(open(x) && open(y));
    var cl = mc.copy(y); mc.f_91073_.tick(); assertTrue(cl.lid > 0);
    f.player.closeContainer(); f.tick(5); assertFalse(open(x)); f.level.destroyBlock(a); f.level.destroyBlock(b);
    // Breaking both bound chests drops the stored book once and one blank_seal_red for each chest.
    var bl = ExplorationMod.item("blank_seal_red"); assertEquals(List.of(book, bl, bl), f.level.entities().stream().filter(ItemEntity.class::isInstance).map(e -> ((ItemEntity) e).getItem().m_41720_()).toList());
    var n = seal(cs).setHoverName(Component.m_237113_("vault")); var tip = new ArrayList<Component>(); n.m_41720_().m_7373_(n, f.level, tip, null);
    assertEquals("Network: vault", tip.get(0).getString());
    // A renamed seal shows "Network: vault" and binds into the network "named:vault".
    assertEquals("named:vault", bind(c, n, false).network);
  }
  @Test
  void jarsShareOneAspect() {
    var x = bind(a, seal(js), true); assertTrue(x.isJar());
    var y = bind(b, copy(js), true);
    // Leftovers 0 and 16 from two inserts of 40 give a shared capacity of 64; taking 65 fails and
    // taking 60 leaves 4.
    assertEquals(List.of(0, 16), List.of(x.addToContainer(ig, 40), y.addToContainer(ig, 40)));
    assertTrue(!y.takeFromContainer(ig, 65) && y.takeFromContainer(ig, 60));
    // Aqua is refused outright (1 returned) while the network holds ignis.
    assertEquals(1, x.addToContainer(TCAspects.catalog().require("aqua"), 1));
    f.level.m_8895_().reload(); assertEquals(4, x.amount());
    f.set(a.m_7494_(), "obvabex:crucible_souls"); var s = (MachineEntity) f.level.m_7702_(a.m_7494_());
    // The crucible above a starts with 3 ignis and keeps 1 after 10 ticks, and the network goes
    // from 4 to 6.
    var t = s.m_187482_(); t.m_128469_("buffer").m_128405_("ignis", 3); s.m_142466_(t);
    f.tick(10); assertEquals(1, s.amount());
    assertEquals(6, mc.copy(y).amount());
  }
  @Test
  void mistakes() {
    // A jar that holds essentia and a jar with a filter both refuse the seal with PASS.
    jar(a).storage().insert(ig, 1, false); jar(b).setFilter(ig);
    assertEquals(List.of(PASS, PASS), List.of(f.use(seal(js), a), f.use(seal(js), b)));
    // A chest seal on a bound jar FAILs, and a blank seal there PASSes.
    bind(c, seal(js), true); assertEquals(FAIL, f.use(seal(cs), c));
    assertEquals(PASS, f.use(seal("blank_seal_red"), c));
    chest(a, ChestType.SINGLE); ((Container) f.level.m_7702_(a)).m_6836_(0, new ItemStack(book));
    // A chest with items FAILs and sends a "must be empty" message; a double-chest half PASSes.
    assertEquals(FAIL, f.use(seal(cs), a));
    assertTrue(f.player.messages.get(0).contains("must be empty"));
    chest(b, ChestType.LEFT); assertEquals(PASS, f.use(seal(cs), b));
  }
}
