// Working replacement for the Thaumcraft 4 revival.
package tc4revival.content;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import tc4revival.TC4Revival;
import tc4revival.aspect.*;

public class AuraNodeBlockEntity extends BlockEntity {
  private AspectAmounts aspects = new AspectAmounts();

  public AuraNodeBlockEntity(BlockPos pos, BlockState state) { super(TC4Revival.AURA_NODE_TYPE, pos, state); }

  // The node's live amounts.
  public AspectAmounts aspects() { return aspects; }

  // Each use tick moves one point of the first primal the node has and the wand can take into the wand, as 100 vis.
  public void onWandUseTick(ItemStack stack, Player player, int count) {
    if (!(stack.m_41720_() instanceof CastingWandItem wand)) return;
    for (var a : TCAspects.catalog().primals()) if (aspects.amount(a) > 0 && wand.receiveVis(stack, a, 100, true) > 0) {
      aspects.remove(a, 1);
      wand.receiveVis(stack, a, 100, false);
      m_6596_();
      return;
    }
  }

  @Override protected void m_183515_(CompoundTag tag) { super.m_183515_(tag); var t = new CompoundTag(); AspectNbt.write(t, aspects); tag.m_128365_("aspects", t); }
  @Override public void m_142466_(CompoundTag tag) { super.m_142466_(tag); aspects = AspectNbt.read(tag.m_128469_("aspects"), TCAspects.catalog()).amounts(); }
}
