/*
 * Exercises the replicator and the trash jar on a Fixture level. A replicator copies its template
 * item by drawing terra from an adjacent jar. It starts on a wand use or a new redstone edge, and
 * config switches decide which items it may copy. Its full state must survive a save and load
 * round trip. The trash jar pulls essentia from a tube depending on suction and loses stored
 * essentia over time. The three config switches are static, so on() turns them all back on after
 * each test.
 */
package obvabex;

import static obvabex.ExplorationConfig.*;
import static obvabex.MachineEntity.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;
import tc4revival.TC4Revival;
import tc4revival.content.*;

class ReplicatorTest {
  static { for (var id : "thaumcraft:log thaumcraft:planks mod:log mod:stone".split(" ")) ForgeRegistries.ITEMS.register(new ResourceLocation(id), new Item(new Item.Properties())); }
  final Fixture f = new Fixture();
  /**
   * q sits two blocks along x from p; replicates() puts the jar there.
   */
  final BlockPos p = new BlockPos(0, 0, 2), q = p.m_7918_(2, 0, 0);
  final Item stone = Fixture.item("stone");
  final ItemStack none = ItemStack.f_41583_, wand = new ItemStack(TC4Revival.WAND);
  final tc4revival.aspect.Aspect terra = aspect("terra");
  static ItemStack of(String id) { return new ItemStack(Fixture.item(id)); }
  <T> T set(BlockPos pos, String id) { f.set(pos, id); return (T) f.level.m_7702_(pos); }
  /**
   * Builds one character per id, in order, for example "oak_log glass" gives "10" under the
   * switches rules() sets first; rules() compares all the pieces as a single string.
   */
  static String ok(String ids) { var s = ""; for (var id : ids.split(" ")) s += replicable(of(id)) ? 1 : 0; return s; }
  static void sw(boolean magic, boolean wood, boolean stone) { MAGIC_WOOD.set(magic); MOD_WOOD.set(wood); MOD_STONE.set(stone); }
  MachineEntity rep() { return set(p, "obvabex:replicator"); }
  @AfterEach void on() { sw(true, true, true); }
  @Test void replicates() {
    var m = rep();
    var jar = this.<EssentiaJarBlockEntity>set(q, "thaumcraft:essentia_jar").storage();
    // Terra is drawn during the craft: after 50 ticks 4 of the 5 remain, after 200 ticks 3 remain
    // and slot 1 is still empty, and tick 201 delivers one stone and ends crafting.
    jar.insert(terra, 5, false); f.use(of("stone"), p); f.use(wand, p);
    f.tick(50); int first = jar.contents().amount(terra); f.tick(150); var out = m.items;
    assertEquals(List.of(stone, 4, 3, true), List.of(m.template.m_41720_(), first, jar.contents().amount(terra), out.getStackInSlot(1).m_41619_()));
    f.tick(1); assertTrue(out.getStackInSlot(1).m_41613_() == 1 && !m.crafting);
    // Using an empty hand hands over the output and keeps the template.
    f.use(none, p); assertTrue(out.getStackInSlot(1).m_41619_() && f.player.m_21205_().m_150930_(stone) && !m.template.m_41619_());
    // Sneaking with an empty hand clears the template instead.
    f.player.shiftKeyDown = true; f.use(none, p); assertTrue(m.template.m_41619_());
  }
  @Test void risingEdgeStartsOnce() {
    var m = rep(); var r = p.m_7918_(1, 0, 0);
    // The redstone block is already powering when the template goes in, and a later block update
    // below does not start a craft. Only removing and replacing the block, a fresh rising edge,
    // sets crafting.
    f.set(r, "minecraft:redstone_block"); f.use(of("stone"), p); f.set(p.m_7495_(), "minecraft:dirt"); var steady = m.crafting;
    f.level.destroyBlock(r); f.set(r, "minecraft:redstone_block"); assertTrue(!steady && m.crafting);
  }
  @Test void rules() {
    sw(true, false, false);
    // With magic on and wood and stone off, the vanilla ids and mod:log give 1, while
    // thaumcraft:log, thaumcraft:planks, mod:stone and glass give 0. With only wood on,
    // thaumcraft:planks stays 0. With all three on, thaumcraft:planks, mod:stone and chest give 1.
    var s = ok("oak_log mod:log oak_leaves oak_planks oak_slab oak_stairs stone thaumcraft:log thaumcraft:planks mod:stone glass");
    sw(false, true, false); s += ok("thaumcraft:planks");
    sw(true, true, true); s += ok("thaumcraft:planks mod:stone chest");
    assertEquals("111111100000111", s);
    // canReplicate is stricter than replicable: chest passes replicable above but fails here, and
    // stone fails once m_41784_ has been called on it.
    var tagged = of("stone"); tagged.m_41784_();
    assertFalse(canReplicate(tagged) || canReplicate(of("chest")) || canReplicate(of("book")));
  }
  @Test void trashJar() {
    MachineEntity j = set(p, "obvabex:trash_jar");
    EssentiaTubeBlockEntity t = set(p.m_7494_(), "thaumcraft:tube");
    // At suction 8 the jar takes nothing from the tube; at 7 it takes the terra.
    t.storage.insert(terra, 1, false); t.suction = 8; f.tick(5); assertEquals(0, j.amount());
    t.suction = 7; f.tick(5);
    // The jar holds 1 terra, refuses ignis, and takes only 63 of 70 more terra, which brings it to
    // 64.
    assertEquals(List.of(1, 0, 63), List.of(j.amount(), j.insert(aspect("ignis"), 1, false), j.insert(terra, 70, false)));
    // Starting from 64, seven ticks leave 63 and the eighth leaves 62.
    f.tick(7); assertEquals(63, j.amount()); f.tick(1); assertEquals(62, j.amount());
  }
  @Test void persistence() {
    var m = rep();
    f.use(of("stone"), p); f.player.shiftKeyDown = true; f.use(wand, p); m.items.setStackInSlot(1, of("dirt"));
    m.warmup = 7; m.space = 1; m.vis = 3; m.flux = 1.5F; m.storedWarp = 4; m.active = m.powered = true; m.owner = f.player.m_20148_();
    // The buffer entry and lavaRemainder are added to the tag by hand and must come back unchanged
    // when the copy saves again.
    var tag = m.m_187482_(); var b = tag.m_128469_("remaining").copy(); b.m_128405_("ignis", 9);
    tag.m_128365_("buffer", b); tag.m_128405_("lavaRemainder", 50);
    // The copy is built from position and state without being placed in the level, so load alone
    // fills its fields.
    var c = new MachineEntity(p, m.m_58900_()); c.m_142466_(tag);
    assertEquals(tag, c.m_187482_());
    assertEquals(List.of(100, 7, 1, 3, 4, 1.5F, true, true, true, m.owner, 11), List.of(c.progress, c.warmup, c.space, c.vis, c.storedWarp, c.flux, c.active, c.crafting, c.powered, c.owner, c.amount()));
  }
}
