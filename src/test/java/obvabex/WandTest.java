/*
 * Tests the mod's wand rods and caps on a wand held by the player. Vis is read per primal aspect
 * from the wand stack's tag. The amber rod refills vis on a tick schedule, and the transmutative
 * rod moves vis from a full aspect to the others at a loss. The necromancer staff trims vis above
 * 1000, absorbs aspect orbs and applies an effect to struck mobs. The bread rod chats under the
 * wand's name only while its option is on, and the mechanist and sojourner caps drain aer from
 * aura nodes into the wand. BREAD is static, so off() turns it back off after each test.
 */
package obvabex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.*;
import tc4revival.aspect.*;
import tc4revival.content.*;
import static net.minecraft.world.InteractionHand.*;
import static tc4revival.TC4Revival.WAND;

class WandTest {
  static final String I = "thaumcraft:iron";
  final Fixture f = new Fixture();
  static final TCAspects C = TCAspects.catalog();
  static Aspect a(String id) { return C.require(id); }
  ItemStack wand(String rod, String cap) { var w = WAND.withParts(rod, cap); f.player.m_21008_(MAIN_HAND, w); return w; }
  /**
   * Lists vis in the catalog's primals() order, with aer first as these tests use it.
   */
  static List<Integer> vis(ItemStack w) { return C.primals().stream().map(a -> w.m_41783_().m_128451_(a.tag())).toList(); }
  AuraNodeBlockEntity node(int x, int y, int z, int n) { var p = new BlockPos(x, y, z); f.set(p, "thaumcraft:aura_node"); var e = (AuraNodeBlockEntity) f.level.m_7702_(p); e.aspects().add(a("aer"), n); return e; }
  AspectOrbEntity orb(double x, double z) { var o = new AspectOrbEntity(f.level, x, 0, z, a("ignis"), 1); f.level.m_7967_(o); return o; }
  /**
   * The cap comes first and the per-aspect amounts follow it.
   */
  static int[] tx(int cap, int... v) { return WandBehaviors.transmuteAmounts(v, cap); }
  static int aer(AuraNodeBlockEntity n) { return n.aspects().amount(a("aer")); }
  @AfterEach void off() { ExplorationConfig.BREAD.set(false); }
  @Test void amber() {
    var w = wand("obvabex:amber", I); w.m_41784_().m_128405_("aer", 2450);
    // With f_19797_ at 98, the first tick changes nothing. On the second, aer tops out at 2500 and
    // each empty primal rises to 100.
    f.player.f_19797_ = 98; f.tick(1); assertEquals(0, vis(w).get(1)); f.tick(1); assertEquals(List.of(2500, 100, 100, 100, 100, 100), vis(w));
  }
  @Test void transmutative() {
    // The transfer loses vis: 2000 in becomes 900 + 512 + 512 = 1924 out, and 25 becomes 18.
    // Amounts that are all at the cap stay unchanged.
    assertArrayEquals(new int[] {900, 512, 512}, tx(1000, 1000, 500, 500));
    assertArrayEquals(new int[] {18, 0}, tx(25, 25, 0));
    assertArrayEquals(new int[] {1000, 1000}, tx(1000, 1000, 1000));
    // Taking 250 from ordo (2500 to 2250) gives only 12 to each of the other five primals, 60 in
    // all.
    var w = wand("obvabex:transmutative", I); w.m_41784_().m_128405_("ordo", 2500); f.tick(1); assertEquals(List.of(12, 12, 12, 12, 2250, 12), vis(w));
  }
  @Test void necromancer() {
    var t = wand("obvabex:necromancer_staff", I).m_41784_();
    // Only vis above 1000 is trimmed: 1100 drops to 1075 in one tick, while 1000 and 500 stay.
    for (int[] v : new int[][] {{1000, 1000}, {1100, 1075}, {500, 500}}) { t.m_128405_("aer", v[0]); f.tick(1); assertEquals(v[1], t.m_128451_("aer")); }
    var orbs = List.of(orb(0.5, 4.5), orb(0.5, 3), orb(3, 0.5));
    // Each absorbed orb adds 400 ignis. The orb 2.5 blocks away is gone within 2 ticks, and a
    // second 400 arrives two ticks later.
    f.tick(2); assertFalse(orbs.get(1).m_6084_()); assertEquals(400, t.m_128451_("ignis")); assertEquals(2, f.player.f_36101_);
    f.tick(1); assertEquals(400, t.m_128451_("ignis"));
    f.tick(1); assertEquals(800, t.m_128451_("ignis")); assertTrue(orbs.get(0).m_6084_());
    var z = new Zombie(EntityType.ZOMBIE, f.level); f.player.attack(z); assertTrue(z.m_21023_(MobEffects.f_19615_));
  }
  @Test void bread() {
    wand("obvabex:bread", I).setHoverName(Component.m_237113_("Loaf"));
    // With BREAD off, 3000 ticks produce no chat. With it on, each message is one of
    // obvabex.bread0 to bread4, spoken under the wand's custom name "Loaf".
    f.tick(3000); assertTrue(f.player.messages.isEmpty()); ExplorationConfig.BREAD.set(true); f.tick(3000);
    var m = f.player.messages; assertFalse(m.isEmpty()); assertTrue(List.of(0, 1, 2, 3, 4).stream().map(i -> "chat <Loaf> " + Component.m_237115_("obvabex.bread" + i).getString()).toList().containsAll(m));
  }
  @Test void mechanist() {
    var n = node(2, 0, 0, 5); var w = WAND.withParts("thaumcraft:wood", "obvabex:mechanist");
    // Using the wand on a node drains 2 aer in 2 ticks, each unit giving 100 vis to the first
    // primal.
    f.use(w, n.m_58899_()); f.tick(2); assertEquals(3, aer(n)); assertEquals(200, vis(w).get(0));
    // Starting to use a wand in the off hand stops the draw, so aer stays at 3.
    f.player.m_21008_(OFF_HAND, new ItemStack(WAND)); f.player.startUsingItem(OFF_HAND, 100); f.tick(2); assertEquals(3, aer(n));
  }
  @Test void sojourner() {
    var near = node(8, 8, -8, 2); var far = node(9, 0, 0, 5); var w = wand("thaumcraft:wood", "obvabex:sojourner");
    // The nearer node loses 1 aer on the twentieth tick, the wand gains 100, and that node's
    // m_121878_ value is stored under txDrainPos.
    f.tick(19); assertEquals(2, aer(near)); f.tick(1); assertEquals(1, aer(near)); assertEquals(List.of(100, 0, 0, 0, 0, 0), vis(w)); assertEquals(near.m_58899_().m_121878_(), w.m_41783_().m_128454_("txDrainPos"));
    // The next drain takes from mid rather than near, and far keeps its 5.
    var mid = node(-8, -8, 8, 3); f.tick(20); assertEquals(List.of(1, 2, 5), List.of(aer(near), aer(mid), aer(far)));
    // With every primal at 2500 the wand takes nothing, so near keeps all 5.
    for (var a : C.primals()) w.m_41783_().m_128405_(a.tag(), 2500); near.aspects().add(a("aer"), 4); f.tick(20); assertEquals(5, aer(near));
  }
}
