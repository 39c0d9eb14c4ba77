/*
 * Gives worn boots per-tick effects from onArmorTick, split by the meteor flag. Both kinds raise
 * step height on one side and push the player along while moving, and comet speed grows with a
 * runTicks counter. Meteor boots zero fall distance and run a smash state machine whose counters
 * live in the stack's tag between ticks, ending in an explosion on landing. Comet boots reduce
 * fall distance and turn nearby still water into frosted ice. Step height changes are stored in
 * PREVIOUS_STEP so that restoreStep, called separately, can undo them.
 */
package obvabex;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.event.ForgeEventFactory;

import tc4revival.content.SpecialArmorMaterial;

import thaumcraft.api.IRepairable;

/** Meteor or comet boots: faster movement; meteor boots negate falls and smash down, comet boots freeze water. */
public class ExplorationBoots extends ArmorItem implements IRepairable {
  public final boolean meteor;
  /**
   * Keyed weakly by player so entries go away with the player; holds the step height from before
   * the boots changed it.
   */
  private static final Map<Player, Float> PREVIOUS_STEP = new WeakHashMap<>();

  public ExplorationBoots(final boolean meteor) {
    super(SpecialArmorMaterial.INSTANCE, Type.BOOTS, new Item.Properties().m_41497_(Rarity.RARE));
    this.meteor = meteor;
  }

  @Override
  public String getArmorTexture(
      final ItemStack stack,
      final Entity wearer,
      final EquipmentSlot slot,
      final String type) {
    // Example: meteor boots resolve to "obvabex:textures/models/armor/bootsmeteor.png".
    return "obvabex:textures/models/armor/boots" + (meteor ? "meteor" : "comet") + ".png";
  }

  /** Restores the step height changed by the boots once the player sneaks or takes them off. */
  public static void restoreStep(final Player player) {
    // This holds on every call while the condition lasts, but remove means only the first call
    // restores; later calls get null and do nothing.
    if (player.m_6144_() || !(player.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof ExplorationBoots)) {
      final var previous = PREVIOUS_STEP.remove(player);
      if (previous != null) player.m_274367_(previous);
    }
  }

  @Override
  public void onArmorTick(final ItemStack stack, final Level level, final Player player) {
    final CompoundTag tag = stack.m_41784_();
    final Vec3 motion = player.m_20184_();
    if (meteor) {
      // Meteor boots clear fall distance every tick; comet boots only take 0.25 off per tick, and
      // only while it is above 0.25.
      player.f_19789_ = 0F;
    } else if (player.f_19789_ > 0.25F) player.f_19789_ -= 0.25F;
    if (!player.m_150110_().f_35935_ && player.f_20902_ > 0F) {
      if (level.f_46443_ && !player.m_6144_()) {
        // putIfAbsent keeps the first stored value, so later ticks never overwrite the original
        // with the 1F set below.
        PREVIOUS_STEP.putIfAbsent(player, player.m_274421_());
        player.m_274367_(1F);
      }
      // The runTicks bonus binds only to the comet branch. Integer division adds 0.003 per 5 run
      // ticks, so 7 ticks give 0.113 and the cap of 100 gives 0.17; meteor boots stay at 0.055.
      float speed = meteor ? 0.055F : 0.11F + (tag.m_128451_("runTicks") / 5) * 0.003F;
      // In water the push is quartered, e.g. 0.17 becomes 0.0425.
      if (player.m_20069_()) speed /= 4F;
      // Relative move along (0,0,1), the forward input; comet boots also get it while m_6147_
      // holds.
      if (player.m_20096_() || (!meteor && player.m_6147_())) player.m_19920_(speed, new Vec3(0, 0, 1));
    }
    if (meteor) {
      int airTicks = tag.m_128451_("airTicks");
      int smashTicks = tag.m_128451_("smashTicks");
      boolean smashing = tag.m_128471_("smashing");
      // Touching down, or m_6147_, ends any smash and resets all three counters.
      if (player.m_20096_() || player.m_6147_()) {
        // Landing after a long enough smash causes an explosion scaled by its duration
        if (!level.f_46443_ && smashing && smashTicks > 5) {
          // 6 to 10 smash ticks give power 1, 11 to 15 give 2, and 16 or more give 3; NONE means
          // the explosion breaks no blocks.
          final float power = smashTicks > 15 ? 3F : smashTicks > 10 ? 2F : 1F;
          level.m_254849_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(), power, Level.ExplosionInteraction.NONE);
        }
        smashing = false;
        smashTicks = 0;
        airTicks = 0;
      } else if (!player.m_150110_().f_35935_ && ++airTicks > 5 && player.m_6144_()) {
        smashing = true;
      }
      // With that flag set, state is cleared even if it was set just above, so a smash never
      // carries into it.
      if (player.m_150110_().f_35935_) {
        smashing = false;
        smashTicks = 0;
        airTicks = 0;
      }
      if (smashing) {
        smashTicks++;
        // Each smashing tick adds 0.1 of downward velocity.
        player.m_20256_(player.m_20184_().m_82520_(0, -.1, 0));
      }
      // Written back every tick so the state survives to the next call; the tag belongs to the
      // stack, so it moves with the boots.
      tag.m_128405_("airTicks", airTicks);
      tag.m_128405_("smashTicks", smashTicks);
      tag.m_128379_("smashing", smashing);
      // motion was read before the smash impulse, so this uses start-of-tick speed; a squared
      // length of .01 means a speed above 0.1.
      if (level.f_46443_ && (smashing || motion.m_82556_() > .01) && !player.m_20069_())
        level.m_7106_(ParticleTypes.f_123744_, player.m_20185_(), player.m_20186_() + .15, player.m_20189_(), 0, .025, 0);
    } else {
      // Counts as running on more than 0.1 of summed absolute velocity, or while off the ground or
      // under m_6147_.
      final boolean running = Math.abs(motion.f_82479_) + Math.abs(motion.f_82480_) + Math.abs(motion.f_82481_) > .1 || !player.m_20096_() || player.m_6147_();
      // Grows by one per running tick up to 100 and drops to 0 as soon as running stops.
      tag.m_128405_("runTicks", running ? Math.min(100, tag.m_128451_("runTicks") + 1) : 0);
      // Freeze still water sources around the player into frosted ice
      if (!level.f_46443_ && !player.m_20069_()) {
        // Scans an 11 by 11 square one block below the feet and cuts the corners where |x|+|z| is
        // 8 or more, e.g. (5,2) is checked but (5,3) is not.
        for (int x = -5; x <= 5; x++) for (int z = -5; z <= 5; z++) if (Math.abs(x) + Math.abs(z) < 8) {
          BlockPos pos = BlockPos.m_274561_(player.m_20185_() + x, player.m_20186_() - 1, player.m_20189_() + z);
          if (level.m_46805_(pos) && level.m_8055_(pos).m_60713_(Blocks.f_49990_) && level.m_6425_(pos).m_76170_()
              && level.m_46859_(pos.m_7494_())) {
            // Forge returns true when the placement event is cancelled, so the block changes only
            // if no handler cancels it.
            if (!ForgeEventFactory.onBlockPlace(
                player, BlockSnapshot.create(level.m_46472_(), level, pos), Direction.UP)) {
              level.m_46597_(pos, Blocks.f_50449_.m_49966_());
              // The tick is scheduled 60 ticks plus a random value with bound 61 later, so each
              // ice block is acted on at its own time.
              level.m_186460_(pos, Blocks.f_50449_, 60 + player.m_217043_().m_188503_(61));
            }
          }
        }
      }
      if (level.f_46443_ && running && !player.m_20069_())
        level.m_7106_(ParticleTypes.f_175821_, player.m_20185_(), player.m_20186_() + .15, player.m_20189_(), 0, .025, 0);
    }
  }
}
