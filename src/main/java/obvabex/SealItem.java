package obvabex;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraftforge.registries.ForgeRegistries;

import tc4revival.content.EssentiaJarBlockEntity;

public class SealItem extends Item {
  public final String kind;
  public final DyeColor color;

  public SealItem(String kind, DyeColor color) {
    super(new Item.Properties());
    this.kind = kind;
    this.color = color;
  }

  public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
    // This sends first-use to the same logic, so a seal acts before the block's own use handling.
    return m_6225_(context);
  }

  public InteractionResult m_6225_(UseOnContext context) {
    Level w = context.m_43725_();
    BlockPos pos = context.m_8083_();
    Player p = context.m_43723_();
    ItemStack stack = context.m_43722_();
    // A seal needs a player who may edit the block. Blank seals do nothing.
    if (p == null || kind.equals("blank_seal") || !w.m_7966_(p, pos) || !p.m_36204_(pos, context.m_43719_(), stack))
      return InteractionResult.PASS;
    boolean jar = kind.equals("jar_seal");
    BlockState bs = w.m_8055_(pos);
    BlockEntity te = w.m_7702_(pos);
    // A seal on an existing endpoint of the same type makes a seal in that endpoint's colour that
    // carries its network. Using it on the other type fails.
    if (te instanceof BoundEntity b) {
      if (b.isJar() != jar)
        return InteractionResult.FAIL;
      if (!w.f_46443_) {
        ItemStack r = new ItemStack(ExplorationMod.item(kind + "_" + DyeColor.m_41053_(b.color).m_41065_()));
        r.m_41784_().m_128359_("network", b.network);
        stack.m_41774_(1);
        if (!p.m_36356_(r))
          p.m_36176_(r, false);
      }
      return InteractionResult.m_19078_(w.f_46443_);
    }
    var chestStacks = new ArrayList<ItemStack>();
    // A renamed seal uses "named:" plus its name, otherwise the stored network tag is used. An
    // empty id later becomes a random UUID, and ids over 128 characters are refused.
    String network = stack.m_41788_() ? "named:" + stack.m_41786_().getString() : stack.m_41782_() ? stack.m_41783_().m_128461_("network") : "";
    if (network.length() > 128)
      return InteractionResult.FAIL;
    if (jar) {
      // Only an empty, unfiltered thaumcraft essentia jar can be bound.
      if (!(te instanceof EssentiaJarBlockEntity jarEntity) || bs.m_60734_() != ForgeRegistries.BLOCKS.getValue(new ResourceLocation("thaumcraft:essentia_jar")) || jarEntity.amount() != 0 || jarEntity.filter() != null)
        return InteractionResult.PASS;
    } else {
      // Only a single chest qualifies. A double chest half passes.
      if (!(te instanceof ChestBlockEntity chest) || !bs.m_60713_(Blocks.f_50087_) || bs.m_61143_(ChestBlock.f_51479_) != ChestType.SINGLE)
        return InteractionResult.PASS;
      if (!chest.m_7983_()) {
        if (!w.f_46443_)
          p.m_5661_(Component.m_237115_("message.obvabex.empty_chest"), true);
        return InteractionResult.FAIL;
      }
      // The 27 slots are copied before the block is replaced so they can be put back into the
      // bound chest.
      for (int i = 0; i < 27; i++)
        chestStacks.add(chest.m_8020_(i).m_41777_());
    }
    if (!w.f_46443_) {
      if (network.isEmpty()) {
        network = UUID.randomUUID().toString();
      }
      if (te instanceof ChestBlockEntity chest) {
        // The chest is cleared first so replacing the block does not also drop the items being
        // carried over.
        chest.m_6211_();
      }
      BlockState n = ExplorationMod.block(jar ? "bound_jar" : "bound_chest").m_49966_();
      if (!jar) {
        // The bound chest keeps the chest's facing.
        n = n.m_61124_(BoundBlock.FACING, bs.m_61143_(ChestBlock.f_51478_));
      }
      w.m_7731_(pos, n, 3);
      te = w.m_7702_(pos);
      // The placed block must provide a BoundEntity. Anything else is thrown rather than left
      // half-bound.
      if (!(te instanceof BoundEntity b))
        throw new IllegalStateException("Missing bound endpoint");
      b.initialize(network, color.m_41060_());
      for (int i = 0; i < chestStacks.size(); i++) {
        if (!chestStacks.get(i).m_41619_()) {
          b.chest().m_6836_(i, chestStacks.get(i));
        }
      }
      // The seal is used up unless the player's f_35937_ ability is set.
      if (!p.m_150110_().f_35937_) {
        stack.m_41774_(1);
      }
    }
    return InteractionResult.m_19078_(w.f_46443_);
  }

  public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) {
    // The tooltip shows a rename without the "named:" prefix that the stored id carries.
    String network = stack.m_41788_() ? stack.m_41786_().getString() : stack.m_41782_() ? stack.m_41783_().m_128461_("network") : "";
    if (!network.isEmpty()) {
      list.add(Component.m_237110_("txitems.boundJar.networkInfo", network));
    }
  }
}
