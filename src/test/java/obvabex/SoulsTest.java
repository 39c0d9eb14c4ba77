/*
 * Runs the soul crucible against a creeper on a Fixture level. Once every ten ticks the crucible
 * deals the mob 1 damage until it is at 1 health, then a final 100-point hit kills it. The kill
 * leaves no drops and no experience, and the mob's essentia is turned into contents and flux by
 * seeded rolls. Essentia moves only through the sides, never the top or the north face. The second
 * test shows the crucible hurts nobody without a mob, stops once its top is covered, and leaves
 * ordinary kills alone.
 */
package obvabex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import org.junit.jupiter.api.Test;

class SoulsTest {
  static final BlockPos POS = new BlockPos(1, 0, 0);
  final Fixture f = new Fixture();

  MachineEntity crucible() { f.set(POS, "obvabex:crucible_souls"); return (MachineEntity) f.level.m_7702_(POS); }
  Creeper creeper() {
    var c = EntityType.CREEPER.m_20615_(f.level);
    // The creeper stands two blocks along x from the crucible's centre, at the same height.
    c.m_7678_(3.5, 0, 0.5, 0, 0);
    c.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42517_));
    f.level.m_7967_(c);
    return c;
  }
  boolean dropped() { return f.level.entities().stream().anyMatch(e -> e instanceof ItemEntity); }

  @Test
  void crucibleDrainsAMobIntoEssentiaGivenOutAtTheSides() {
    var m = crucible();
    var c = creeper();
    var hits = new ArrayList<Float>();
    MinecraftForge.EVENT_BUS.addListener((LivingHurtEvent e) -> { if (e.getEntity() == c) hits.add(e.getAmount()); });
    // The seed fixes the rolls that decide the essentia described further down.
    f.level.f_46441_.setSeed(13);
    // Health holds at 20 for 9 ticks and drops to 19 on the tenth, so hits land every ten ticks.
    f.tick(9);
    assertEquals(20, c.m_21223_());
    f.tick(1);
    assertEquals(19, c.m_21223_());
    assertTrue(f.level.log.contains("particles soul x2 3.500 0.500 0.500"));
    // 180 more ticks give 18 more hits of 1, leaving health at 1. The next hit is 100, which
    // matches hits ending with nineteen 1s and a single 100.
    f.tick(180);
    assertEquals(1, c.m_21223_());
    f.tick(10);
    assertTrue(c.m_21224_() && c.isRemoved());
    assertEquals(Collections.nCopies(19, 1F), hits.subList(0, 19));
    assertEquals(List.of(100F), hits.subList(19, hits.size()));
    assertEquals("obvabex.soul_crucible", c.m_21225_().m_19385_());
    assertEquals("obvabex.taint_withdrawal", ExplorationDamage.source(f.level, ExplorationDamage.WITHDRAWAL).m_19385_());
    // herba 2, ignis 2, perditio 1 by the seeded rolls: herba to flux, herba split to victus, both ignis to flux, perditio kept
    assertEquals(Map.of(MachineEntity.aspect("victus"), 1, MachineEntity.aspect("perditio"), 1), m.contents().view());
    assertEquals(0.2F, m.flux, 1e-4);
    assertTrue(f.level.m_8055_(POS.m_7494_()).m_60713_(Fixture.block("thaumcraft:flux_goo")));
    // A drained mob drops nothing, logs no experience and leaves the nearby player unharmed.
    assertFalse(dropped());
    assertFalse(f.level.log.stream().anyMatch(l -> l.startsWith("experience")));
    assertEquals(20, f.player.m_21223_());
    var perditio = MachineEntity.aspect("perditio");
    // Neither the top nor the north face connects or takes input, so every call there returns 0.
    // The east side hands out the stored perditio.
    assertFalse(m.connectable(Direction.UP) || m.canInput(Direction.NORTH));
    assertEquals(0, m.takeEssentia(perditio, 1, Direction.UP) + m.addEssentia(perditio, 1, Direction.NORTH) + m.suction(Direction.NORTH));
    assertEquals(1, m.takeEssentia(perditio, 1, Direction.EAST));
    assertEquals(0, m.contents().amount(perditio));
  }

  @Test
  void mistakesLeaveThingsAlone() {
    var m = crucible();
    // With no mob in range, thirty ticks must not hurt the player.
    f.tick(30);
    assertEquals(20, f.player.m_21223_());
    // Covering the top with stone stops draining: a creeper placed afterwards keeps full health.
    f.set(POS.m_7494_(), "minecraft:stone");
    var c = creeper();
    f.tick(30);
    assertEquals(20, c.m_21223_());
    c.setHealth(1);
    // A normal kill while the crucible is blocked drops items and logs 5 experience, and the
    // crucible gains nothing.
    f.player.attack(c);
    assertTrue(c.m_21224_() && dropped());
    assertTrue(f.level.log.contains("experience 5"));
    assertEquals(0, m.amount());
  }
}
