/*
 * A seal item that turns an empty single chest or an empty essentia jar into a bound block on a
 * named network. A seal used on a bound block of the same type gives back a new seal of this kind,
 * carrying that block's network and color, in exchange for one seal. The network comes from the
 * seal's custom name, then from its tag, and otherwise a random UUID is made on the server.
 */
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
    // Delegates to useOn so the seal acts before the clicked block handles its own use.
    return m_6225_(context);
  }

  public InteractionResult m_6225_(UseOnContext context) {
    Level level = context.m_43725_();
    BlockPos pos = context.m_8083_();
    Player player = context.m_43723_();
    ItemStack stack = context.m_43722_();
    // Blank seals do nothing, and the player must be allowed both to interact at the position and
    // to use this item on the clicked face.
    if (player == null || kind.equals("blank_seal") || !level.m_7966_(player, pos) || !player.m_36204_(pos, context.m_43719_(), stack))
      return InteractionResult.PASS;
    boolean jar = kind.equals("jar_seal");
    BlockState state = level.m_8055_(pos);
    BlockEntity entity = level.m_7702_(pos);
    if (entity instanceof BoundEntity bound) {
      // A jar seal works only on bound jars and a chest seal only on bound chests, and a mismatch
      // returns FAIL.
      if (bound.isJar() != jar)
        return InteractionResult.FAIL;
      if (!level.f_46443_) {
        // The new seal's item is looked up by this kind and the bound block's stored color id.
        ItemStack copy = new ItemStack(ExplorationMod.item(kind + "_" + DyeColor.m_41053_(bound.color).m_41065_()));
        copy.m_41784_().m_128359_("network", bound.network);
        stack.m_41774_(1);
        if (!player.m_36356_(copy))
          player.m_36176_(copy, false);
      }
      return InteractionResult.m_19078_(level.f_46443_);
    }
    var chestStacks = new ArrayList<ItemStack>();
    // Named seals get a "named:" prefix so their networks stay apart from tag-stored ones, and an
    // empty result means a new network.
    String network = stack.m_41788_() ? "named:" + stack.m_41786_().getString() : stack.m_41782_() ? stack.m_41783_().m_128461_("network") : "";
    if (network.length() > 128)
      return InteractionResult.FAIL;
    if (jar) {
      if (!(entity instanceof EssentiaJarBlockEntity jarEntity) || state.m_60734_() != ForgeRegistries.BLOCKS.getValue(new ResourceLocation("thaumcraft:essentia_jar")) || jarEntity.amount() != 0 || jarEntity.filter() != null)
        return InteractionResult.PASS;
    } else {
      // Only a single plain chest is accepted, so double chests and other chest blocks pass.
      if (!(entity instanceof ChestBlockEntity chest) || !state.m_60713_(Blocks.f_50087_) || state.m_61143_(ChestBlock.f_51479_) != ChestType.SINGLE)
        return InteractionResult.PASS;
      // The chest must be empty; otherwise the player gets a message and the use fails.
      if (!chest.m_7983_()) {
        if (!level.f_46443_)
          player.m_5661_(Component.m_237115_("message.obvabex.empty_chest"), true);
        return InteractionResult.FAIL;
      }
      for (int i = 0; i < 27; i++)
        chestStacks.add(chest.m_8020_(i).m_41777_());
    }
    if (!level.f_46443_) {
      if (network.isEmpty()) {
        network = UUID.randomUUID().toString();
      }
      if (entity instanceof ChestBlockEntity chest) {
        // The chest is cleared before it is replaced so its removal does not drop its items.
        chest.m_6211_();
      }
      BlockState placed = ExplorationMod.block(jar ? "bound_jar" : "bound_chest").m_49966_();
      if (!jar) {
        placed = placed.m_61124_(BoundBlock.FACING, state.m_61143_(ChestBlock.f_51478_));
      }
      // Flag 3 applies the block update and sends the change to clients.
      level.m_7731_(pos, placed, 3);
      entity = level.m_7702_(pos);
      if (!(entity instanceof BoundEntity bound))
        throw new IllegalStateException("Missing bound endpoint");
      bound.initialize(network, color.m_41060_());
      for (int i = 0; i < chestStacks.size(); i++) {
        if (!chestStacks.get(i).m_41619_()) {
          bound.chest().m_6836_(i, chestStacks.get(i));
        }
      }
      // The seal is used up unless the player builds instantly, as in creative.
      if (!player.m_150110_().f_35937_) {
        stack.m_41774_(1);
      }
    }
    return InteractionResult.m_19078_(level.f_46443_);
  }

  public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) {
    // Shows the custom name without the "named:" prefix, or the tag network, and shows nothing
    // when both are empty.
    String network = stack.m_41788_() ? stack.m_41786_().getString() : stack.m_41782_() ? stack.m_41783_().m_128461_("network") : "";
    if (!network.isEmpty()) {
      list.add(Component.m_237110_("txitems.boundJar.networkInfo", network));
    }
  }
}
