/*
 * A machine block that serves several machine kinds, chosen by the kind string given at
 * construction and backed by one shared MachineEntity. The kind sets the block's strength, its
 * outline shape and how it answers right-clicks, wand use, placement, removal and redstone
 * changes. All changes to machine state happen on the server, and the client only returns a
 * matching result. Right-clicking a think tank opens ThinkTankMenu with the block position written
 * to the network buffer. Removing the block stops the machine and drops the contents of each of
 * its slots.
 */
package obvabex;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.network.NetworkHooks;

import tc4revival.content.CastingWandItem;

import thaumcraft.api.wands.IWandable;

public class MachineBlock extends BaseEntityBlock implements IWandable {
    public final String kind;

    public MachineBlock(String kind) {
        // The replicator takes a strength value of 4 where every other kind takes 2, and the
        // PushReaction setting stops pistons from moving any machine.
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_).m_60978_(kind.equals("replicator") ? 4 : 2).m_60955_().m_278166_(PushReaction.BLOCK));
        this.kind = kind;
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return switch (kind) {
            // Boxes are in sixteenths of a block, so the trash jar is 10 wide and 12 tall and
            // other unlisted kinds are 10 wide and a full block tall.
            case "replicator", "think_tank", "crucible_souls" -> m_49796_(0, 0, 0, 16, 16, 16);
            case "trash_jar" -> m_49796_(3, 0, 3, 13, 12, 13);
            default -> m_49796_(3, 0, 3, 13, 16, 13);
        };
    }

    public InteractionResult onWandUseFirst(ItemStack wand, UseOnContext context) {
        // Only the replicator and the soul brazier react to a wand here; PASS lets other kinds
        // fall through to normal use handling.
        if (!kind.equals("replicator") && !kind.equals("soul_brazier"))
            return InteractionResult.PASS;
        // Machine state changes only on the server. The client only reports the
        // result.
        if (!context.m_43725_().f_46443_ && context.m_43725_().m_7702_(context.m_8083_()) instanceof MachineEntity machine) {
            if (kind.equals("replicator")) {
                machine.startReplication();
            } else if (context.m_43723_() != null) {
                machine.activate(context.m_43723_());
            }
        }
        // Returns a sided success, SUCCESS on the client and CONSUME on the server, even when no
        // machine entity was found.
        return InteractionResult.m_19078_(context.m_43725_().f_46443_);
    }

    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new MachineEntity(pos, state);
    }

    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level l, BlockState s, BlockEntityType<T> t) {
        // The helper gives a ticker only when the requested type is the MACHINE type, so no other
        // block entity type is ticked through this block.
        return m_152132_(t, ExplorationMod.MACHINE.get(), (level, pos, state, entity) -> entity.tick());
    }

    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity owner, ItemStack stack) {
        // The owner UUID is recorded only for players, and the entity is marked changed so the
        // owner is saved with it.
        if (!level.f_46443_ && level.m_7702_(pos) instanceof MachineEntity machine && owner instanceof Player) {
            machine.owner = owner.m_20148_();
            machine.m_6596_();
        }
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!(level.m_7702_(pos) instanceof MachineEntity machine))
            return InteractionResult.PASS;
        // Every kind whose name ends in "urn" is handled as a fluid container reached through its
        // top face.
        if (kind.endsWith("urn"))
            return FluidUtil.interactWithFluidHandler(player, hand, level, pos, Direction.UP) ? InteractionResult.SUCCESS : InteractionResult.PASS;
        if (kind.equals("think_tank")) {
            if (player instanceof ServerPlayer server) {
                // openScreen writes the position into the buffer that ThinkTankMenu's buffer
                // constructor reads back on the client.
                NetworkHooks.openScreen(server, machine, pos);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }
        if (kind.equals("replicator")) {
            if (level.f_46443_)
                return InteractionResult.SUCCESS;
            ItemStack held = player.m_21120_(hand);
            if (held.m_41720_() instanceof CastingWandItem) {
                machine.startReplication();
                return InteractionResult.SUCCESS;
            }
            if (held.m_41619_()) {
                // An empty hand takes up to 64 items from slot 1, and anything the inventory
                // cannot hold is dropped at the player.
                ItemStack output = machine.items.extractItem(1, 64, false);
                if (!output.m_41619_() && !player.m_36356_(output)) {
                    player.m_36176_(output, false);
                }
                // Sneaking with an empty hand clears the template, but only while no replication
                // is running.
                if (player.m_6144_() && !machine.crafting) {
                    machine.template = ItemStack.f_41583_;
                    machine.sync();
                }
            } else if (!machine.crafting && machine.items.getStackInSlot(1).m_41619_() && MachineEntity.canReplicate(held)) {
                machine.template = held.m_255036_(1);
                machine.sync();
            }
            return InteractionResult.SUCCESS;
        }
        if (kind.equals("soul_brazier")) {
            if (!level.f_46443_) {
                machine.activate(player);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }
        return InteractionResult.PASS;
    }

    @SuppressWarnings("deprecation")
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        // Runs only when the block becomes a different block, so a change of state alone does not
        // empty the machine.
        if (!state.m_60713_(newState.m_60734_()) && !level.f_46443_ && level.m_7702_(pos) instanceof MachineEntity machine) {
            machine.deactivate();
            for (int i = 0; i < machine.items.getSlots(); i++) {
                // Each slot is drained by up to 64 items and dropped at the block position.
                m_49840_(level, pos, machine.items.extractItem(i, 64, false));
            }
        }
        super.m_6810_(state, level, pos, newState, moving);
    }

    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos neighbor, boolean moving) {
        if (!level.f_46443_ && kind.equals("replicator") && level.m_7702_(pos) instanceof MachineEntity machine) {
            // Replication starts only on a rising edge: a signal that stays on does not restart
            // it, because the stored flag is already true.
            boolean powered = level.m_276867_(pos);
            if (powered && !machine.powered)
                machine.startReplication();
            machine.powered = powered;
            machine.m_6596_();
        }
    }
}
