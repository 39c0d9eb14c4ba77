/*
 * Drives worn boots through a Fixture server and checks their effects on the player's velocity,
 * fall distance and step height, on log lines, and on the movementSpeed provider. wear builds a
 * fresh Fixture with one boot kind in the FEET slot. log filters the level's text log by prefix,
 * so whole event lines can be compared as strings. smash runs one full meteor slam on its own
 * Fixture and returns only the explosion values, so nothing carries over between calls.
 */
package obvabex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import thaumcraft.api.equipment.BootsBehaviorProviders.MovementContext;
import static net.minecraft.world.entity.EquipmentSlot.FEET;
import static thaumcraft.api.equipment.BootsBehaviorProviders.movementSpeed;

class BootsTest {
  static ItemStack boots(String kind) { return new ItemStack(Fixture.item("obvabex:boots_" + kind)); }
  static Fixture wear(String kind) { var f = new Fixture(); f.player.m_8061_(FEET, boots(kind)); return f; }
  static List<String> log(Fixture f, String what) { return f.level.log.stream().filter(l -> l.startsWith(what)).toList(); }
  /**
   * Each int becomes a flag by testing > 0, so 1 means true and 0 means false, passed to
   * MovementContext in the same order.
   */
  static MovementContext ctx(int f, int w, int g, int h) { return new MovementContext(f > 0, w > 0, g > 0, h > 0); }
  /**
   * y -1 is the layer right under the player's feet, since Fixture stands the player at y 0.
   */
  static BlockPos b(int x, int z) { return new BlockPos(x, -1, z); }

  /**
   * Sneaks for air ticks, then runs one tick with the fly flag set, then one tick on the ground;
   * the regex keeps the three characters after "explosion ", so "explosion 2.0 at ..." becomes
   * "2.0", and no explosion gives "".
   */
  static String smash(int air, boolean fly) {
    var f = wear("meteor"); var p = f.player;
    p.shiftKeyDown = true; f.tick(air);
    p.m_150110_().f_35935_ = fly; f.tick(1); p.onGround = true; f.tick(1);
    return String.join(",", log(f, "explosion")).replaceAll("explosion (...) at [^,]*", "$1");
  }

  @Test
  void meteorBoots() {
    var f = wear("meteor"); var p = f.player;
    // Five sneaking ticks wipe a fall distance of 4 and leave velocity at zero; the next tick adds
    // a pull of 0.1 downward.
    p.f_19789_ = 4; p.shiftKeyDown = true; f.tick(5);
    assertEquals("0.0 0.000 0.000 0.000", p.f_19789_ + " " + p.m_20184_());
    f.tick(1);
    assertEquals("0.000 -0.100 0.000", "" + p.m_20184_());
    assertEquals(List.of("", "1.0", "1.0", "2.0", "2.0", "3.0", ""),
      List.of(smash(9, false), smash(10, false), smash(14, false), smash(15, false), smash(19, false), smash(20, false), smash(20, true)));
    // With yRot at -90 the sneaking jump adds 4 along +x on top of a 1.087 lift, while a plain
    // jump gives only 0.695 upward.
    f = wear("meteor"); p = f.player; p.onGround = true; p.yRot = -90; p.shiftKeyDown = true;
    p.jumpFromGround();
    assertEquals("4.000 1.087 0.000", "" + p.m_20184_());
    p.m_20256_(Vec3.ZERO); p.shiftKeyDown = false; p.jumpFromGround();
    assertEquals("0.000 0.695 0.000", "" + p.m_20184_());
  }

  @Test
  void cometBoots() {
    var f = wear("comet"); var p = f.player; var tag = p.m_6844_(FEET).m_41784_();
    // One grounded tick with f_20902_ at 1 takes fall distance from 1 to 0.75.
    p.f_19789_ = 1; p.onGround = true; p.f_20902_ = 1;
    f.tick(1);
    assertEquals(0.75F, p.f_19789_);
    // After 120 ticks the runTicks counter in the boots' tag stops at 100; zeroing velocity then
    // resets it to 0, and z speed reads 0.17.
    f.tick(120);
    assertEquals(100, tag.m_128451_("runTicks"));
    p.m_20256_(Vec3.ZERO); f.tick(1);
    assertEquals(0.17, p.m_20184_().f_82481_, 1e-6);
    assertEquals(0, tag.m_128451_("runTicks"));
    // While inWater nothing is scheduled; out of water the three positions nearest the player (up
    // to about 5.4 blocks) become frosted ice ("fffww"), and each is scheduled for 60 to 120
    // ticks.
    var water = List.of(b(0, 0), b(-5, 2), b(4, -3), b(5, 3), b(6, 0));
    for (var pos : water) f.set(pos, "minecraft:water");
    p.inWater = true; f.tick(1);
    assertEquals(List.of(), log(f, "scheduled"));
    p.inWater = false; f.tick(1);
    assertEquals("fffww", water.stream().map(w -> f.level.m_8055_(w).toString().substring(16, 17)).reduce("", String::concat));
    var ticks = log(f, "scheduled"); assertEquals(3, ticks.size());
    for (var l : ticks) assertTrue(l.matches(".*frosted_ice.* in (6[0-9]|[7-9][0-9]|1[01][0-9]|120)"), l);
  }

  @Test
  void stepHeightOnTheClient() {
    // Client side: worn comet boots with f_20902_ at 1 raise step height from 0.5 to 1, sneaking
    // drops it back, and taking the boots off restores 0.5.
    var level = new ClientLevel(); var p = new Player(level, "c"); level.m_7967_(p);
    p.m_274367_(0.5F); p.f_20902_ = 1; p.m_8061_(FEET, boots("comet"));
    level.tick(); level.tick();
    assertEquals(1F, p.m_274421_());
    p.shiftKeyDown = true; level.tick();
    assertEquals(0.5F, p.m_274421_());
    p.shiftKeyDown = false; level.tick();
    assertEquals(1F, p.m_274421_());
    p.m_8061_(FEET, ItemStack.f_41583_); level.tick();
    assertEquals(0.5F, p.m_274421_());
  }

  @Test
  void movementProviderAndTexture() {
    // Meteor boots and a non-boot item keep the base 0.1 in every context tried; comet boots cut
    // it to 0.03.
    for (var c : List.of(ctx(1, 1, 0, 0), ctx(0, 0, 0, 0), ctx(0, 1, 1, 0))) assertEquals(0.1F, movementSpeed(boots("meteor"), c, 0.1F));
    assertEquals(0.03F, movementSpeed(boots("comet"), ctx(0, 1, 0, 1), 0.1F));
    assertEquals(0.1F, movementSpeed(new ItemStack(Fixture.item("obvabex:stabilizer_belt")), ctx(0, 1, 0, 0), 0.1F));
    // The kind is appended straight after "boots" with no separator.
    for (var kind : List.of("meteor", "comet"))
      assertEquals("obvabex:textures/models/armor/boots" + kind + ".png", ((ArmorItem) boots(kind).m_41720_()).getArmorTexture(boots(kind), null, FEET, null));
  }
}
