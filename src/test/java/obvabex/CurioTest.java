/*
 * Checks Curios items: the stabilizer belt, the tentacle ring, the vis discount rings and the
 * minion the tentacle ring spawns. stack looks items up in the ExplorationMod registry. add spawns
 * an entity of any type at an exact spot so that distances in each test are fixed.
 */
package obvabex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import thaumcraft.api.IVisDiscountGear;
import thaumcraft.api.aspects.Aspect;
import top.theillusivec4.curios.api.*;

class CurioTest {
  static ItemStack stack(String id) { return new ItemStack(ExplorationMod.item(id)); }
  static <T extends Entity> T add(Fixture f, EntityType<T> type, double x, double y, double z) { var e = type.m_20615_(f.level); e.m_7678_(x, y, z, 0, 0); f.level.m_7967_(e); return e; }

  @Test
  void beltAndRings() {
    var f = new Fixture(); var p = f.player; var belt = stack("stabilizer_belt");
    // Belts go only in belt slots and rings only in ring slots; the two rings add no modifiers.
    assertFalse(CuriosApi.equip(p, "ring", belt));
    assertFalse(CuriosApi.equip(p, "belt", stack("tentacle_ring")));
    assertTrue(CuriosApi.equip(p, "ring", stack("tentacle_ring")) && CuriosApi.equip(p, "ring", stack("discount_ring_ordo")));
    assertTrue(CuriosApi.modifiers(p).isEmpty());
    assertTrue(CuriosApi.equip(p, "belt", belt) && CuriosApi.equip(p, "belt", stack("stabilizer_belt")));
    var uuids = List.of(0, 1).stream().map(i -> CuriosApi.getSlotUuid(new SlotContext("belt", p, i))).toList();
    var mods = CuriosApi.modifiers(p);
    assertEquals(mods.size(), mods.get(Attributes.f_22278_).size());
    // Each belt adds one modifier of 1, ADDITION, on f_22278_, keyed by its own slot's UUID;
    // sorting by the UUIDs' order makes the order the map returns irrelevant.
    assertEquals(uuids.stream().map(u -> new AttributeModifier(u, "Thaumostatic stabilizer", 1, AttributeModifier.Operation.ADDITION)).toList(),
      mods.get(Attributes.f_22278_).stream().sorted((a, b) -> uuids.indexOf(a.id()) - uuids.indexOf(b.id())).toList());
    var ring = stack("discount_ring_ignis"); var gear = (IVisDiscountGear) ring.m_41720_();
    // The ignis ring gives 3 for ignis and 0 for another aspect or null.
    assertEquals(List.of(3, 0, 0), List.of(gear.getVisDiscount(ring, p, Aspect.getAspect("ignis")), gear.getVisDiscount(ring, p, Aspect.getAspect("aqua")), gear.getVisDiscount(ring, p, null)));
  }

  @Test
  void tentacleRingSpawnsMinion() {
    var f = new Fixture(); var p = f.player;
    // A 7 by 7 floor at y -1: a stone rim and stone at (-1, 2) and (0, -2), glass everywhere else;
    // cobblestone then fills the space above (0, -2).
    for (var pos : BlockPos.m_121940_(new BlockPos(-3, -1, -3), new BlockPos(3, -1, 3))) {
      int x = pos.m_123341_(), z = pos.m_123343_();
      f.set(pos, Math.abs(x) == 3 || Math.abs(z) == 3 || x == -1 && z == 2 || x == 0 && z == -2 ? "minecraft:stone" : "minecraft:glass");
    }
    f.set(new BlockPos(0, 0, -2), "minecraft:cobblestone");
    CuriosApi.equip(p, "ring", stack("tentacle_ring"));
    var hit = DamageSource.of(f.level, "mob", add(f, EntityType.CREEPER, 4, 0, 0));
    p.m_6469_(hit, 1);
    p.onGround = true; p.m_6469_(hit, 1); p.m_6469_(hit, 1);
    f.set(new BlockPos(-1, 0, 2), "minecraft:cobblestone"); p.m_6469_(hit, 1);
    // Of four hits, the airborne one and the one after (-1, 0, 2) is filled spawn nothing; the two
    // grounded hits spawn at (-1, 0, 2), each with a tentacle sound.
    assertEquals(List.of("-1 0 2", "-1 0 2"), f.level.entities().stream().filter(e -> e.m_6095_() == ExplorationMod.MINION.get()).map(e -> "" + e.m_20183_()).toList());
    assertEquals(List.of("sound thaumcraft:tentacle at -1 0 2", "sound thaumcraft:tentacle at -1 0 2"), f.level.log);
  }

  @Test
  void minionTargetsNearestMonster() {
    var f = new Fixture(); var type = ExplorationMod.MINION.get(); var minion = add(f, type, 0.5, 0, 0.5);
    // A fellow minion, a dead zombie, a zombie 10 up and one 17 along x are all skipped, while a
    // zombie offset 14 by 10 is picked.
    add(f, type, 1.5, 0, 0.5); add(f, EntityType.ZOMBIE, 2.5, 0, 0.5).setHealth(0);
    add(f, EntityType.ZOMBIE, 0.5, 10, 0.5); add(f, EntityType.ZOMBIE, 17.5, 0, 0.5);
    var zombie = add(f, EntityType.ZOMBIE, 14.5, 0, 10.5); var creeper = add(f, EntityType.CREEPER, -14.5, 0, -12.5);
    f.tick(1);
    assertSame(zombie, minion.m_5448_());
    // Once that zombie is removed, the creeper at offset 15 by 13 is next.
    zombie.m_146870_(); f.tick(1);
    assertSame(creeper, minion.m_5448_());
    // Targeting the player or another minion is refused and leaves no target.
    minion.m_6710_(f.player);
    assertNull(minion.m_5448_());
    minion.m_6710_(creeper); minion.m_6710_(add(f, type, 9, 0, 0));
    assertNull(minion.m_5448_());
  }
}
