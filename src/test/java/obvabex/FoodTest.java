/*
 * Checks the food talisman, the taint berry and the floating candles. put places one item of an id
 * in an inventory slot, and at reads a slot back. talisman puts a talisman with stored food and
 * saturation in its tag into a slot. beat runs exactly one server tick, timed so that the player's
 * tick count lands on a chosen value.
 */
package obvabex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.Test;

class FoodTest {
  final Fixture f = new Fixture();
  ItemStack put(int slot, String id) { var s = new ItemStack(Fixture.item(id)); f.player.m_150109_().m_6836_(slot, s); return s; }
  ItemStack at(int slot) { return f.player.m_150109_().m_8020_(slot); }

  ItemStack talisman(int slot, float food, float saturation) {
    var t = put(slot, "obvabex:talisman_food"); t.m_41784_().m_128350_("food", food); t.m_41784_().m_128350_("saturation", saturation); return t;
  }

  /**
   * Setting f_19797_ to tick - 1 before one server tick lands it on tick; feeding happens on 40
   * and 60 but not on 41.
   */
  void beat(int tick) { f.player.f_19797_ = tick - 1; f.tick(1); }

  @Test
  void talismanBanksHotbarFoodAndFeeds() {
    // Slot 10 lies outside the hotbar, so its bread is left alone while the hotbar food is used.
    var t = talisman(2, 0.5F, 4); put(0, "bread"); put(1, "mushroom_stew"); put(10, "bread"); f.player.m_150109_().m_6836_(3, new ItemStack(Items.f_42787_, 2)); put(4, "honey_bottle");
    var d = f.player.m_36324_(); d.m_38705_(16); d.m_38717_(15);
    beat(40);
    assertEquals(List.of(Items.f_42590_, Items.f_42399_, Items.f_42787_, Items.f_42590_, Fixture.item("bread"), t.m_41720_()), List.of(at(0).m_41720_(), at(1).m_41720_(), at(3).m_41720_(), at(4).m_41720_(), at(10).m_41720_(), at(2).m_41720_()));
    assertEquals(List.of(1, 1, 1), List.of(at(0).m_41613_(), at(3).m_41613_(), at(4).m_41613_()));
    // The player ends with food and saturation both at 20, and the talisman at 19.5 food and 1.8
    // saturation.
    assertEquals(20, d.m_38702_()); assertEquals(20, d.m_38722_(), 1e-4);
    assertEquals(19.5F, t.m_41783_().m_128457_("food"), 1e-4); assertEquals(1.8F, t.m_41783_().m_128457_("saturation"), 1e-4);
    var tip = new ArrayList<Component>(); t.m_41720_().m_7373_(t, f.level, tip, TooltipFlag.NORMAL);
    // The tooltip cuts 19.5 to 19 and 1.8 to 1 rather than rounding.
    assertEquals("Stored food: 19, saturation: 1", tip.get(0).getString());
  }

  @Test
  void talismanSkipsForbiddenFoodAndKeepsTheBeat() {
    var t = talisman(9, 93, 0);
    // Rotten flesh, chorus fruit, suspicious stew and zombie brain are always skipped.
    var ids = List.of("rotten_flesh", "chorus_fruit", "suspicious_stew", "thaumcraft:zombie_brain", "bread", "bread");
    for (int i = 0; i < ids.size(); i++) put(i, ids.get(i));
    beat(41);
    assertFalse(at(4).m_41619_());
    beat(60);
    // Only one bread is taken, raising stored food from 93 to 98, and the second bread stays.
    assertEquals(98, t.m_41783_().m_128457_("food"), 1e-4);
    for (int i = 0; i < ids.size(); i++) assertEquals(i == 4 ? 0 : 1, at(i).m_41613_(), ids.get(i));
  }

  @Test
  void taintBerryFeeds() {
    var d = f.player.m_36324_(); d.m_38705_(10); d.m_38717_(2);
    var s = new ItemStack(Fixture.item("obvabex:taint_berry"), 2); f.player.eat(s);
    // One berry from a stack of two raises food from 10 to 11 and saturation from 2 to 2.6.
    assertEquals(11, d.m_38702_()); assertEquals(2.6F, d.m_38722_(), 1e-4); assertEquals(1, s.m_41613_());
  }

  @Test
  void candlesLightFloatAndFlicker() {
    for (var c : DyeColor.values()) {
      var b = Fixture.block("obvabex:floating_candle_" + c.m_41065_()); var s = b.m_49966_(); var pos = new BlockPos(c.ordinal(), 40, 0);
      assertEquals(14, s.getLightEmission());
      // Each colour gives light 14, the same narrow box shape, and m_7898_ holds at height 40, and
      // placing the block creates a CandleEntity.
      assertEquals("box 0.375 0.3125 0.375 0.625 0.9375 0.625", b.m_5940_(s, f.level, pos, null).bounds().toString());
      assertTrue(b.m_7898_(s, f.level, pos));
      f.level.m_46597_(pos, s); assertInstanceOf(CandleEntity.class, f.level.m_7702_(pos));
    }
    Block b = Fixture.block("obvabex:floating_candle_red"); var pos = new BlockPos(3, 7, -2);
    var client = new ClientLevel(); client.m_46597_(pos, b.m_49966_()); client.log.clear();
    // For tick i the candle floats at 7 + 0.2 sin((80 + i) / 30), flames at y + 0.875 over centre
    // (3.5, -1.5), and smoke at y + 0.94 when a RandomSource seeded 0 draws 0 out of 5.
    var twin = RandomSource.create(0); var want = new ArrayList<String>();
    for (int i = 1; i <= 20; i++) {
      client.tick(); double y = 7 + 0.2 * Math.sin((80 + i) / 30.0);
      want.add(String.format("particle small_flame 3.500 %.3f -1.500", y + 0.875));
      if (twin.m_188503_(5) == 0) want.add(String.format("particle smoke 3.500 %.3f -1.500", y + 0.94));
    }
    assertEquals(want, client.log);
    // More than 20 lines shows that at least one smoke particle came up in 20 ticks.
    assertTrue(want.size() > 20);
  }
}
