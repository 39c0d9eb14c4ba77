/*
 * A single block entity class runs several machines, picking each one's behaviour from the kind
 * string of the block it sits in. On the server, tick dispatches on that kind. The machines are a
 * think tank that turns input items into fragments, urns that hand out water or lava and fill
 * nearby basins, a replicator that gathers essentia from nearby storage to copy a template block,
 * a crucible that turns slain mobs into essentia, a jar that voids essentia, and a brazier that
 * holds its owner's permanent warp while it taints the area. On the client, tick only animates.
 * Fields such as vis, progress and the essentia buffer are shared between kinds, saved to NBT, and
 * pushed to clients through sync.
 */
package obvabex;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.common.world.ForgeChunkManager;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.ForgeRegistries;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.AspectNbt;
import tc4revival.aspect.TCAspects;
import tc4revival.aspect.item.ItemStackAspects;
import tc4revival.config.TCConfig;
import tc4revival.content.EssentiaTransport;
import tc4revival.content.RevealedAspectContainer;
import tc4revival.content.TCBiomes;
import tc4revival.content.TaintFibreBlock;
import tc4revival.content.WorldBiomeChanges;
import tc4revival.research.KnowledgeSavedData;
import tc4revival.research.PlayerKnowledge;
import tc4revival.research.ScanTarget;
import tc4revival.research.ScanTargetResolver;

import thaumcraft.api.aspects.EssentiaBuffer;
import thaumcraft.api.aspects.EssentiaStorageApi;
import thaumcraft.api.aspects.IEssentiaStorage;
import thaumcraft.api.aspects.IEssentiaTransport;
import thaumcraft.api.aspects.IEssentiaVessel;
import thaumcraft.api.visnet.TileVisNode;

public class MachineEntity extends TileVisNode implements IEssentiaStorage, IEssentiaTransport, IEssentiaVessel, RevealedAspectContainer, MenuProvider {
    /**
     * Think tank counts this up towards 200. The replicator counts it down from 100 once all its
     * essentia has been gathered.
     */
    public int progress;
    /**
     * For the burning urn, each unit stands for 250 mB of lava, with lavaRemainder holding the
     * rest. For the brazier it is fuel: refilled one ignis at a time below 16, and cut by 3 every
     * 60 ticks while active.
     */
    public int vis;
    /**
     * Permanent warp taken from the owner on activation and handed back in full by deactivate.
     */
    public int storedWarp;
    /**
     * Think tank ramp, clamped to 0..40. While it is above zero, clients advance rotationTicks.
     */
    public int warmup;
    /**
     * 1 when the outer ring around the think tank is free of blocking blocks, otherwise 0.
     */
    public int space;
    public int rotationTicks;
    /**
     * Crucible essentia lost on failed rolls, 0.4 per lost unit. The part above 1 is turned into
     * goo blocks one unit at a time.
     */
    public float flux;
    public UUID owner;
    public boolean active;
    public boolean crafting;
    public boolean powered;
    public ItemStack template = ItemStack.f_41583_;
    /**
     * Essentia the replicator still needs, copied from the template's aspects when replication
     * starts.
     */
    private AspectAmounts remaining = new AspectAmounts();
    /**
     * The buffer itself is effectively unbounded and accepts every aspect, so per-kind limits are
     * enforced by insert and accepts. Any change calls sync.
     */
    private final EssentiaBuffer buffer = new EssentiaBuffer(Integer.MAX_VALUE, aspect -> true, this::sync);
    /**
     * Slot 0 is the input and slot 1 the output. Only slot 0 of a think tank accepts items, and
     * only the two item types checked here.
     */
    public final ItemStackHandler items = new ItemStackHandler(2) {
        @Override protected void onContentsChanged(int slot) { sync(); }
        @Override public boolean isItemValid(int slot, ItemStack stack) {
            return slot == 0 && kind().equals("think_tank") && (stack.m_150930_(Items.f_42517_) || stack.m_150930_(Items.f_42690_));
        }
    };
    /**
     * The false view exposes only the output slot for extraction. The true view below exposes only
     * the input slot for insertion.
     */
    private LazyOptional<IItemHandler> itemCapability = LazyOptional.of(() -> automation(false));
    private LazyOptional<IItemHandler> inputCapability = LazyOptional.of(() -> automation(true));
    private LazyOptional<IFluidHandler> fluidCapability = LazyOptional.of(UrnFluid::new);
    /**
     * Basin the full urn is filling. It is cleared once the basin can take no more water or stops
     * being a supported target.
     */
    private BlockPos waterTarget;
    private UUID burningPlayer;
    /**
     * Tick countdown before water arrives, shared by the burning-player branch and the basin
     * branch. It keeps falling below zero after it runs out.
     */
    private int waterTravel;
    /**
     * Lava below one 250 mB vis unit, left over after partial drains.
     */
    private int lavaRemainder;

    public MachineEntity(BlockPos pos, BlockState state) { super(ExplorationMod.MACHINE.get(), pos, state); }

    /**
     * Every kind check in this class reads the kind field of the MachineBlock that holds this
     * entity.
     */
    public String kind() { return ((MachineBlock) m_58900_().m_60734_()).kind; }
    private boolean kind(String value) { return kind().equals(value); }
    /**
     * A non-zero range makes tick call tickNetwork. Only the burning urn and the brazier draw
     * ignis vis.
     */
    @Override public int range() { return kind("everburn_urn") || kind("soul_brazier") ? 8 : 0; }
    @Override public boolean source() { return false; }
    @Override public boolean relay() { return false; }

    /**
     * Flag 3 both notifies neighbours and sends the block update to clients. On the client this
     * only marks the entity changed.
     */
    public void sync() {
        m_6596_();
        if (f_58857_ != null && !f_58857_.f_46443_) f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
    }

    public static Aspect aspect(String id) { return TCAspects.catalog().require(id); }

    public void tick() {
        if (f_58857_ == null) return;
        // The client side only animates. The think tank's spin advances while warmup is positive.
        if (f_58857_.f_46443_) {
            if (warmup > 0) rotationTicks++;
            animate();
            return;
        }
        if (range() > 0) tickNetwork();
        long tick = f_58857_.m_46467_();
        switch (kind()) {
            case "think_tank" -> think();
            case "everfull_urn" -> water();
            // The check leaves room for one more full 250 mB unit under the 4000 mB tank. For
            // example, vis 15 with no remainder gives 3750, so it may draw a 16th unit, while a
            // remainder of 1 gives 3751 and blocks the draw.
            case "everburn_urn" -> { if (tick % 10 == 0 && vis * 250 + lavaRemainder <= 3750) { int received = consumeVis(aspect("ignis"), 1); if (received > 0) { vis += received; sync(); } } }
            case "replicator" -> replicate();
            case "crucible_souls" -> { if (tick % 10 == 0) souls(); }
            // The jar pulls essentia every 5 ticks and voids one unit every 6 ticks, so it slowly
            // empties when nothing feeds it.
            case "trash_jar" -> { if (tick % 5 == 0) pull(); if (tick % 6 == 0 && amount() > 0) { buffer.extract(aspect(), 1, false); sync(); } }
            case "soul_brazier" -> brazier();
            default -> {}
        }
    }

    private void animate() {
        // Runs about one tick in three. Particles rise from just above the block's centre with a
        // small random sideways drift.
        if (f_58857_.f_46441_.m_188503_(3) != 0) return;
        SimpleParticleType particle = switch (kind()) {
            case "everfull_urn" -> ParticleTypes.f_123769_;
            case "everburn_urn" -> ParticleTypes.f_123744_;
            case "trash_jar" -> ParticleTypes.f_123771_;
            case "soul_brazier" -> active ? ParticleTypes.f_123745_ : null;
            // The kinds not listed here show a particle only while crafting.
            default -> crafting ? ParticleTypes.f_123809_ : null;
        };
        if (particle != null) f_58857_.m_7106_(particle, f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 1.05, f_58858_.m_123343_() + 0.5, (f_58857_.f_46441_.m_188500_() - 0.5) * 0.1, 0.12, (f_58857_.f_46441_.m_188500_() - 0.5) * 0.1);
    }

    // Returns whether the 3x3 column around the tank is clear; "space" records whether the outer ring is clear too.
    private boolean thinkSpace() {
        // Fails at once unless a bookshelf is beneath; in that case space keeps its old value.
        if (!f_58857_.m_8055_(f_58858_.m_7495_()).m_60713_(Blocks.f_50078_)) return false;
        // The box spans two blocks out horizontally and one block up and down. Positions within
        // one block horizontally belong to the column, and the rest belong to the outer ring. A
        // position blocks only if it is neither air nor replaceable.
        boolean clearColumn = true, clearRing = true;
        for (BlockPos pos : BlockPos.m_121940_(f_58858_.m_7918_(-2, -1, -2), f_58858_.m_7918_(2, 1, 2))) {
            if (pos.equals(f_58858_) || pos.equals(f_58858_.m_7495_())) continue;
            BlockState state = f_58857_.m_8055_(pos);
            if (!state.m_60795_() && !state.m_247087_()) {
                if (Math.abs(pos.m_123341_() - f_58858_.m_123341_()) <= 1 && Math.abs(pos.m_123343_() - f_58858_.m_123343_()) <= 1) clearColumn = false;
                else clearRing = false;
            }
        }
        // Syncing only when the value changes keeps the per-tick scan from sending an update every
        // tick.
        int next = clearRing ? 1 : 0;
        if (space != next) { space = next; sync(); }
        return clearColumn;
    }

    private void think() {
        ItemStack input = items.getStackInSlot(0), output = items.getStackInSlot(1);
        Item fragment = ExplorationMod.core("knowledge_fragment");
        // Upper bound on fragments from one cycle, used to reserve room in the output. The second
        // accepted item can yield 2.
        int max = input.m_150930_(Items.f_42690_) ? 2 : 1;
        // The output must hold the largest possible yield. For example, 63 fragments with a max of
        // 2 would reach 65, which is over 64, so the machine stalls.
        boolean can = (input.m_150930_(Items.f_42517_) || input.m_150930_(Items.f_42690_)) && thinkSpace() && (output.m_41619_() || output.m_150930_(fragment) && output.m_41613_() + max <= 64);
        int before = warmup;
        warmup = Math.max(0, Math.min(40, warmup + (can ? 1 : -1)));
        if (warmup != before) sync();
        // Any stall resets progress, so a cycle has to run 200 ticks without interruption.
        if (!can) { if (progress != 0) { progress = 0; sync(); } return; }
        // Between completions the entity is only marked changed, so clients are not updated on
        // every tick.
        if (++progress >= 200) {
            double roll = f_58857_.f_46441_.m_188500_();
            // For the second item, a roll above 0.66 yields 1, a roll from above 0.33 up to 0.66
            // yields 2, and anything lower yields 0. For the first item, there is a 10 percent
            // chance of 1.
            int amount = input.m_150930_(Items.f_42690_) ? (roll > 0.66 ? 1 : roll > 0.33 ? 2 : 0) : (roll <= 0.1 ? 1 : 0);
            // The input is used up even when the roll yields nothing.
            input.m_41774_(1);
            // The slot is rebuilt with the old count plus the yield. An empty output counts as 0.
            if (amount > 0) items.setStackInSlot(1, new ItemStack(fragment, output.m_41613_() + amount));
            progress = 0;
            sync();
        } else m_6596_();
    }

    private IFluidHandler waterHandler(BlockPos pos) {
        // Returns null for unloaded positions, for this entity and for unsupported blocks. Only
        // the listed basin ids and apothecary ids count, and the handler is taken from their top
        // face.
        if (pos == null || !f_58857_.m_46805_(pos)) return null;
        BlockEntity target = f_58857_.m_7702_(pos);
        if (target == null || target == this) return null;
        String id = ForgeRegistries.BLOCKS.getKey(target.m_58900_().m_60734_()).toString();
        if (!Set.of("thaumcraft:crucible", "thaumcraft:arcane_spa").contains(id) && !id.startsWith("botania:apothecary")) return null;
        return target.getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.UP).orElse(null);
    }

    private void water() {
        // The urn works only when the block above it is replaceable.
        if (!f_58857_.m_8055_(f_58858_.m_7494_()).m_247087_()) return;
        AABB area = new AABB(f_58858_).m_82377_(3, 2, 3);
        // Every 5 ticks, if no one is being tracked yet, it picks the first burning player in the
        // box. The delay is 15 ticks per block of distance, so a player 4 blocks away waits 60
        // ticks.
        if (f_58857_.m_46467_() % 5 == 0 && burningPlayer == null) for (Player p : f_58857_.m_45976_(Player.class, area)) if (p.m_6060_()) { burningPlayer = p.m_20148_(); waterTravel = (int)(15 * Math.sqrt(p.m_20238_(Vec3.m_82512_(f_58858_)))); waterTarget = null; break; }
        if (burningPlayer != null) {
            Player p = f_58857_.m_46003_(burningPlayer);
            // Tracking is dropped once the player is gone, no longer burning, or outside the box.
            if (p == null || !p.m_6060_() || !area.m_82381_(p.m_20191_())) { burningPlayer = null; return; }
            waterStream(p.m_20182_().m_82520_(0, 1, 0));
            if (waterTravel-- <= 0) {
                // The player is extinguished, and blocks of the checked type around their feet are
                // removed.
                p.m_20095_();
                for (BlockPos pos : BlockPos.m_121940_(p.m_20183_().m_7918_(-1, 0, -1), p.m_20183_().m_7918_(1, 0, 1))) if (f_58857_.m_8055_(pos).m_60713_(Blocks.f_50083_)) f_58857_.m_7471_(pos, false);
                burningPlayer = null;
            }
            // While it is tracking a player, the urn fills no basins.
            return;
        }
        // Every 5 ticks, it scans the 7x5x7 box for a basin that would take 10 mB. The position is
        // copied because the positions yielded by betweenClosed are reused across iterations. The
        // delay is 20 ticks per block of distance.
        if (waterTarget == null && f_58857_.m_46467_() % 5 == 0) for (BlockPos pos : BlockPos.m_121940_(f_58858_.m_7918_(-3, -2, -3), f_58858_.m_7918_(3, 2, 3))) { IFluidHandler handler = waterHandler(pos); if (handler != null && handler.fill(new FluidStack(Fluids.f_76193_, 10), IFluidHandler.FluidAction.SIMULATE) > 0) { waterTarget = pos.m_7949_(); waterTravel = (int)(20 * Math.sqrt(pos.m_123331_(f_58858_))); break; } }
        if (waterTarget != null) {
            IFluidHandler handler = waterHandler(waterTarget);
            if (handler == null || handler.fill(new FluidStack(Fluids.f_76193_, 10), IFluidHandler.FluidAction.SIMULATE) == 0) { waterTarget = null; return; }
            waterStream(Vec3.m_82512_(waterTarget).m_82520_(0, 0.6, 0));
            // Once the countdown passes zero, 10 mB goes in on every tick until the basin reports
            // it is full.
            if (waterTravel-- <= 0) handler.fill(new FluidStack(Fluids.f_76193_, 10), IFluidHandler.FluidAction.EXECUTE);
        }
    }

    private void waterStream(Vec3 end) {
        // Particles are drawn only every 5 ticks. There are ten points along the line from the
        // urn's top to the end, lifted by a sine arc that peaks 0.6 above the midpoint. The last
        // point stops short of the end.
        if (f_58857_.m_46467_() % 5 != 0) return;
        Vec3 start = Vec3.m_82512_(f_58858_).m_82520_(0, 0.6, 0);
        for (int i = 0; i < 10; i++) {
            double t = i / 10.0;
            Vec3 p = start.m_165921_(end, t).m_82520_(0, Math.sin(t * Math.PI) * 0.6, 0);
            ((ServerLevel) f_58857_).m_8767_(ParticleTypes.f_123769_, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0, 0, 0, 0);
        }
    }

    public static boolean canReplicate(ItemStack stack) {
        // The template must be a block item with no NBT tag, and its block's default state must
        // carry no block entity.
        if (stack.m_41619_() || stack.m_41782_() || !(stack.m_41720_() instanceof BlockItem block) || block.m_40614_().m_49966_().m_155947_()) return false;
        // It must also be allowed by config and resolve to aspects with a positive total. An
        // unresolved stack counts as not replicable.
        return ExplorationConfig.replicable(stack) && ItemStackAspects.resolve(stack).map(aspects -> aspects.total() > 0).orElse(false);
    }

    public void startReplication() {
        // Nothing starts on the client, for another kind, while already crafting, while output is
        // occupied, for an invalid template, or when the space above is not replaceable.
        if (f_58857_ == null || f_58857_.f_46443_ || !kind("replicator") || crafting || !items.getStackInSlot(1).m_41619_() || !canReplicate(template) || !f_58857_.m_8055_(f_58858_.m_7494_()).m_247087_()) return;
        // The resolved aspects are copied so that counting down remaining cannot change the
        // template's values.
        remaining = ItemStackAspects.resolve(template).orElseThrow().copy();
        progress = 100;
        crafting = true;
        sync();
    }

    private void replicate() {
        if (!crafting || !f_58857_.m_8055_(f_58858_.m_7494_()).m_247087_()) return;
        if (remaining.total() > 0) {
            // Collection happens only every 50 ticks. The scan returns after the first unit found,
            // so each pulse gathers at most one unit.
            if (f_58857_.m_46467_() % 50 != 0) return;
            for (Aspect aspect : remaining.aspects()) {
                if (remaining.amount(aspect) <= 0) continue;
                // The scan covers 12 blocks out horizontally, 10 blocks down and 5 blocks up. That
                // is 10,000 positions for each aspect still needed.
                for (BlockPos pos : BlockPos.m_121940_(f_58858_.m_7918_(-12, -10, -12), f_58858_.m_7918_(12, 5, 12))) {
                    // The replicator's own column is skipped, and so is any position not loaded.
                    if (pos.m_123341_() == f_58858_.m_123341_() && pos.m_123343_() == f_58858_.m_123343_() || !f_58857_.m_46805_(pos)) continue;
                    IEssentiaStorage source = EssentiaStorageApi.atInventory((ServerLevel) f_58857_, pos);
                    // Only an exact single-unit extraction counts towards remaining.
                    if (source.extract(aspect, 1, false) == 1) { remaining.remove(aspect, 1); sync(); return; }
                }
            }
        } else if (progress > 0) { progress--; m_6596_(); }
        else if (items.getStackInSlot(1).m_41619_()) { items.setStackInSlot(1, template.m_255036_(1)); crafting = false; sync(); }
    }

    private void souls() {
        if (!f_58857_.m_8055_(f_58858_.m_7494_()).m_247087_()) return;
        // Picks the nearest living non-player within a strict 5-block radius. Entity types whose
        // registry path contains either excluded word are skipped.
        LivingEntity victim = f_58857_.m_6443_(LivingEntity.class, new AABB(f_58858_).m_82400_(5), e -> !(e instanceof Player) && e.m_6084_() && !ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()).m_135815_().contains("golem") && !ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()).m_135815_().contains("thaumic_slime")).stream().filter(e -> e.m_20238_(Vec3.m_82512_(f_58858_)) < 25).min(Comparator.comparingDouble(e -> e.m_20238_(Vec3.m_82512_(f_58858_)))).orElse(null);
        if (victim == null) return;
        // The aspects are read before the hit. An entity that does not resolve gives none.
        AspectAmounts values = ScanTargetResolver.entity(victim).map(ScanTarget::aspects).orElseGet(AspectAmounts::new);
        // Each call deals 1 damage, and 100 once health is at 1 or below, so the victim dies in
        // steps.
        boolean hit = victim.m_6469_(ExplorationDamage.source(f_58857_, ExplorationDamage.SOULS), victim.m_21223_() <= 1 ? 100 : 1);
        if (hit && victim.m_21224_()) {
            for (Map.Entry<Aspect, Integer> entry : values.view().entrySet()) for (int i = 0; i < entry.getValue(); i++) {
                Aspect selected = entry.getKey();
                // For each unit, there is a 1 in 3 chance it is kept as is. Otherwise a coin flip
                // either adds 0.4 flux or keeps the unit, swapping a compound aspect for one of
                // its two components.
                if (f_58857_.f_46441_.m_188503_(3) != 0) {
                    if (!f_58857_.f_46441_.m_188499_()) { flux += 0.4f; continue; }
                    if (!selected.isPrimal()) selected = aspect(selected.components().get(f_58857_.f_46441_.m_188499_() ? 0 : 1));
                }
                // The unit goes into the buffer directly, so no capacity check applies.
                buffer.insert(selected, 1, false);
            }
            sync();
        }
        // At most one flux unit becomes a block above per call, and only when that space is empty.
        if (flux > 1) {
            // For example, three lost units give 1.2 flux, which places a block and leaves 0.2.
            // The block is placed only if it is registered.
            Block goo = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("thaumcraft:flux_goo"));
            if (goo != null && f_58857_.m_46859_(f_58858_.m_7494_())) { f_58857_.m_46597_(f_58858_.m_7494_(), goo.m_49966_()); flux -= 1; sync(); }
        }
        ((ServerLevel) f_58857_).m_8767_(ParticleTypes.f_123746_, victim.m_20185_(), victim.m_20186_() + 0.5, victim.m_20189_(), 2, 0.2, 0.2, 0.2, 0.02);
    }

    private void pull() {
        // The brazier pulls from below and the jar from above. The values on the neighbour side
        // use the opposite face.
        Direction face = kind("soul_brazier") ? Direction.DOWN : Direction.UP;
        BlockPos pos = f_58858_.m_121945_(face);
        if (!f_58857_.m_46805_(pos)) return;
        BlockEntity other = f_58857_.m_7702_(pos);
        // Pulls only if the neighbour outputs on that face, its suction is lower than ours, and
        // ours meets its minimum. The brazier's 128 and the jar's 8 decide which neighbours
        // qualify.
        if (!(other instanceof EssentiaTransport pipe) || !pipe.connectable(face.m_122424_()) || !pipe.canOutput(face.m_122424_()) || pipe.suction(face.m_122424_()) >= suction(face) || suction(face) < pipe.minimumSuction()) return;
        Aspect a = pipe.essentiaType(face.m_122424_());
        // Simulating the insert first keeps essentia from being taken when this block cannot hold
        // it.
        if (a == null || insert(a, 1, true) == 0) return;
        if (pipe.takeEssentia(a, 1, face.m_122424_()) > 0) insert(a, 1, false);
    }

    public void activate(Player player) {
        if (!kind("soul_brazier") || !(f_58857_ instanceof ServerLevel server)) return;
        // The first player to use the brazier becomes its owner. After that, only the owner can
        // activate it.
        if (owner == null) owner = player.m_20148_();
        if (!owner.equals(player.m_20148_())) { player.m_5661_(Component.m_237115_("soulbrazier.invalidplayer"), true); return; }
        if (vis <= 0 || buffer.contents().amount(aspect("mortuus")) <= 0) { player.m_5661_(Component.m_237115_("soulbrazier.nopower"), true); return; }
        KnowledgeSavedData data = KnowledgeSavedData.get(server.m_7654_());
        // Inside the saved-data update, the owner's permanent warp is read and set to zero, and
        // the amount read is returned. Repeated activations add to storedWarp.
        int warp = data.update(owner, f_58857_.f_46441_::m_188503_, k -> { int n = k.warp(PlayerKnowledge.WarpKind.PERMANENT); k.setWarp(PlayerKnowledge.WarpKind.PERMANENT, 0); return n; });
        if (warp <= 0) { player.m_5661_(Component.m_237115_("soulbrazier.noWarp"), true); return; }
        storedWarp += warp;
        active = true;
        // The chunk is kept loaded while the brazier burns. onLoad forces it again after a reload.
        force(true);
        sync();
    }

    private void brazier() {
        // Every 5 ticks it pulls mortuus and, below 16 vis, draws one ignis.
        if (f_58857_.m_46467_() % 5 == 0) { pull(); if (vis < 16) { vis += consumeVis(aspect("ignis"), 1); m_6596_(); } }
        if (!active) return;
        // Upkeep while active: every 60 ticks, 3 vis (floored at 0) and one mortuus.
        if (f_58857_.m_46467_() % 60 == 0) { vis = Math.max(0, vis - 3); buffer.extract(aspect("mortuus"), 1, false); sync(); }
        if (vis > 0 && buffer.contents().amount(aspect("mortuus")) > 0) {
            if (f_58857_.m_46467_() % 50 == 0) {
                // Each offset is the difference of two rolls from 0 to 15, so it falls between -15
                // and 15 and leans towards 0.
                BlockPos p = f_58858_.m_7918_(f_58857_.f_46441_.m_188503_(16) - f_58857_.f_46441_.m_188503_(16), 0, f_58857_.f_46441_.m_188503_(16) - f_58857_.f_46441_.m_188503_(16));
                WorldBiomeChanges.changeColumns((ServerLevel) f_58857_, List.of(p), TCBiomes.TAINTED_LAND);
                // With hard nodes enabled, half of the pulses also spread taint fibre at a random
                // offset in all three axes, if that position is loaded.
                if (TCConfig.SERVER.hardNodes.get() && f_58857_.f_46441_.m_188499_()) {
                    BlockPos q = f_58858_.m_7918_(f_58857_.f_46441_.m_188503_(16) - f_58857_.f_46441_.m_188503_(16), f_58857_.f_46441_.m_188503_(16) - f_58857_.f_46441_.m_188503_(16), f_58857_.f_46441_.m_188503_(16) - f_58857_.f_46441_.m_188503_(16));
                    if (f_58857_.m_46805_(q)) TaintFibreBlock.spread((ServerLevel) f_58857_, q);
                }
            }
        } else deactivate();
    }

    private void force(boolean value) {
        // Block coordinates shift by 4 to give chunk coordinates. The final true sets the forced
        // chunk to tick as well.
        if (f_58857_ instanceof ServerLevel server) ForgeChunkManager.forceChunk(server, ExplorationMod.ID, f_58858_, f_58858_.m_123341_() >> 4, f_58858_.m_123343_() >> 4, value, true);
    }

    @Override public void onLoad() { super.onLoad(); if (f_58857_ instanceof ServerLevel && active && kind("soul_brazier")) force(true); }

    private IItemHandler automation(boolean input) {
        return new IItemHandler() {
            // Each view has one slot, index 0, mapped to slot 0 for input or slot 1 for output.
            // Any other index throws.
            private int index(int slot) { if (slot != 0) throw new IndexOutOfBoundsException(slot); return input ? 0 : 1; }
            @Override public int getSlots() { return 1; }
            @Override public ItemStack getStackInSlot(int slot) { return items.getStackInSlot(index(slot)); }
            // The output view rejects insertion and the input view refuses extraction, so the two
            // sides of the machine stay one-way.
            @Override public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) { return input ? items.insertItem(index(slot), stack, simulate) : stack; }
            @Override public ItemStack extractItem(int slot, int amount, boolean simulate) { return input ? ItemStack.f_41583_ : items.extractItem(index(slot), amount, simulate); }
            @Override public int getSlotLimit(int slot) { return 64; }
            @Override public boolean isItemValid(int slot, ItemStack stack) { return input && items.isItemValid(index(slot), stack); }
        };
    }

    public void deactivate() {
        if (!(f_58857_ instanceof ServerLevel server) || !kind("soul_brazier")) return;
        // The stored warp is added back to the owner's permanent warp. Without an owner it is
        // simply cleared.
        if (storedWarp > 0 && owner != null) {
            int refund = storedWarp;
            KnowledgeSavedData.get(server.m_7654_()).update(owner, f_58857_.f_46441_::m_188503_, k -> { k.changeWarp(PlayerKnowledge.WarpKind.PERMANENT, refund); return null; });
        }
        storedWarp = 0;
        active = false;
        force(false);
        sync();
    }

    @Override public AspectAmounts contents() { return buffer.contents(); }
    @Override public AspectAmounts revealedAspects() { return contents(); }
    /**
     * The jar holds 64, the brazier 16 and the crucible an unbounded amount. Every other kind
     * holds 0.
     */
    @Override public int totalCapacity() { return kind("trash_jar") ? 64 : kind("soul_brazier") ? 16 : kind("crucible_souls") ? Integer.MAX_VALUE : 0; }
    @Override public int capacity(Aspect a) { return accepts(a) ? totalCapacity() : 0; }
    /**
     * The request is clamped to the free space. For example, a jar holding 60 offered 10 takes 4.
     * A negative count throws.
     */
    @Override public int insert(Aspect a, int n, boolean simulate) { if (n < 0) throw new IllegalArgumentException(); return accepts(a) ? buffer.insert(a, Math.min(n, Math.max(0, totalCapacity() - amount())), simulate) : 0; }
    /**
     * Only the crucible releases essentia.
     */
    @Override public int extract(Aspect a, int n, boolean simulate) { return kind("crucible_souls") ? buffer.extract(a, n, simulate) : 0; }
    @Override public Aspect aspect() { return buffer.contents().aspects().stream().findFirst().orElse(null); }
    @Override public int amount() { return (int) buffer.contents().total(); }
    @Override public int capacity() { return totalCapacity(); }
    /**
     * The brazier takes only mortuus. The jar takes any aspect while empty, and afterwards only
     * the one it holds.
     */
    @Override public boolean accepts(Aspect a) { return a != null && (kind("soul_brazier") && a.equals(aspect("mortuus")) || kind("trash_jar") && (amount() == 0 || a.equals(aspect()))); }
    @Override public boolean acceptsPhials() { return kind("trash_jar"); }
    @Override public boolean contains(Aspect a, int n) { return n >= 0 && contents().amount(a) >= n; }
    /**
     * Returns the part that did not fit.
     */
    @Override public int addToContainer(Aspect a, int n) { return n - insert(a, n, false); }
    /**
     * The simulated pass means nothing is removed unless the full amount is available.
     */
    @Override public boolean takeFromContainer(Aspect a, int n) { return n >= 0 && extract(a, n, true) == n && extract(a, n, false) == n; }
    /**
     * The crucible connects on every face except the top, the jar only on top and the brazier only
     * underneath.
     */
    @Override public boolean connectable(Direction face) { return kind("crucible_souls") ? face != Direction.UP : kind("trash_jar") ? face == Direction.UP : kind("soul_brazier") && face == Direction.DOWN; }
    @Override public boolean canInput(Direction face) { return connectable(face) && !kind("crucible_souls"); }
    @Override public boolean canOutput(Direction face) { return connectable(face) && kind("crucible_souls"); }
    @Override public Aspect suctionType(Direction face) { return kind("soul_brazier") ? aspect("mortuus") : aspect(); }
    /**
     * Suction drops to 0 once the block is full. The crucible never has suction because it cannot
     * take input.
     */
    @Override public int suction(Direction face) { return canInput(face) && amount() < totalCapacity() ? (kind("trash_jar") ? 8 : 128) : 0; }
    @Override public int minimumSuction() { return kind("trash_jar") ? 8 : 0; }
    @Override public Aspect essentiaType(Direction face) { return aspect(); }
    @Override public int essentiaAmount(Direction face) { return aspect() == null ? 0 : contents().amount(aspect()); }
    @Override public int takeEssentia(Aspect a, int n, Direction face) { return canOutput(face) ? extract(a, n, false) : 0; }
    @Override public int addEssentia(Aspect a, int n, Direction face) { return canInput(face) ? insert(a, n, false) : 0; }

    /**
     * The urn's target, tracked player and countdown, and the client spin, are not written. They
     * start over after a reload.
     */
    @Override protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("items", items.serializeNBT());
        tag.m_128365_("buffer", buffer.save());
        tag.m_128365_("template", template.m_41739_(new CompoundTag()));
        CompoundTag rest = new CompoundTag();
        AspectNbt.write(rest, remaining);
        tag.m_128365_("remaining", rest);
        tag.m_128405_("progress", progress);
        tag.m_128405_("warmup", warmup);
        tag.m_128405_("space", space);
        tag.m_128405_("vis", vis);
        tag.m_128350_("flux", flux);
        tag.m_128405_("storedWarp", storedWarp);
        tag.m_128379_("active", active);
        tag.m_128379_("crafting", crafting);
        tag.m_128379_("powered", powered);
        if (owner != null) tag.m_128362_("owner", owner);
        tag.m_128405_("lavaRemainder", lavaRemainder);
    }

    @Override public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        items.deserializeNBT(tag.m_128469_("items"));
        buffer.load(tag.m_128469_("buffer"));
        template = ItemStack.m_41712_(tag.m_128469_("template"));
        remaining = AspectNbt.read(tag.m_128469_("remaining"), TCAspects.catalog()).amounts();
        progress = tag.m_128451_("progress");
        warmup = tag.m_128451_("warmup");
        space = tag.m_128451_("space");
        vis = tag.m_128451_("vis");
        flux = tag.m_128457_("flux");
        storedWarp = tag.m_128451_("storedWarp");
        active = tag.m_128471_("active");
        crafting = tag.m_128471_("crafting");
        powered = tag.m_128471_("powered");
        // The owner is restored only when a UUID was stored, so an unclaimed brazier stays
        // unclaimed.
        owner = tag.m_128403_("owner") ? tag.m_128342_("owner") : null;
        lavaRemainder = tag.m_128451_("lavaRemainder");
    }

    /**
     * Clients receive the same fields that saving writes, so animation state such as warmup and
     * crafting matches the server.
     */
    @Override public CompoundTag m_5995_() { return m_187482_(); }
    @Override public ClientboundBlockEntityDataPacket m_58483_() { return ClientboundBlockEntityDataPacket.m_195640_(this); }
    @Override public Component m_5446_() { return Component.m_237115_("block.obvabex." + kind()); }
    /**
     * Every kind opens the same menu type.
     */
    @Override public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) { return new ThinkTankMenu(id, inventory, this); }

    @Override public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // Fluid is offered for kinds ending in urn, only on the top face or with no side given.
        if (cap == ForgeCapabilities.FLUID_HANDLER && kind().endsWith("urn") && (side == null || side == Direction.UP)) return fluidCapability.cast();
        // The top face of the think tank inserts into the input. Its other faces, and every face
        // of the replicator, extract from the output.
        if (cap == ForgeCapabilities.ITEM_HANDLER && (kind("think_tank") || kind("replicator"))) return (kind("think_tank") && side == Direction.UP ? inputCapability : itemCapability).cast();
        return super.getCapability(cap, side);
    }

    @Override public void invalidateCaps() { super.invalidateCaps(); itemCapability.invalidate(); inputCapability.invalidate(); fluidCapability.invalidate(); }
    /**
     * The capability holders are rebuilt because invalidateCaps leaves the old ones unusable.
     */
    @Override public void reviveCaps() { super.reviveCaps(); itemCapability = LazyOptional.of(() -> automation(false)); inputCapability = LazyOptional.of(() -> automation(true)); fluidCapability = LazyOptional.of(UrnFluid::new); }
    @Override public AABB getRenderBoundingBox() { return new AABB(f_58858_).m_82400_(kind("think_tank") ? 3 : 1); }

    /**
     * Drain-only tank: fill always returns 0. Draining the full urn changes no state, so its water
     * never runs out.
     */
    private final class UrnFluid implements IFluidHandler {
        private Fluid fluid() { return kind("everfull_urn") ? Fluids.f_76193_ : Fluids.f_76195_; }
        @Override public int getTanks() { return 1; }
        @Override public FluidStack getFluidInTank(int tank) { return new FluidStack(fluid(), kind("everfull_urn") ? 9999 : vis * 250 + lavaRemainder); }
        @Override public int getTankCapacity(int tank) { return kind("everfull_urn") ? 9999 : 4000; }
        @Override public boolean isFluidValid(int tank, FluidStack stack) { return false; }
        @Override public int fill(FluidStack stack, FluidAction action) { return 0; }
        @Override public FluidStack drain(FluidStack stack, FluidAction action) { return stack.getFluid() == fluid() ? drain(stack.getAmount(), action) : FluidStack.EMPTY; }
        /**
         * Drains from the burning urn, and splits what is left back into vis and remainder. For
         * example, vis 3 with a remainder of 100 holds 850 mB. Draining 300 leaves 550, which
         * becomes vis 2 with a remainder of 50.
         */
        @Override public FluidStack drain(int amount, FluidAction action) {
            if (amount <= 0) return FluidStack.EMPTY;
            int drained = Math.min(amount, kind("everfull_urn") ? 999999 : vis * 250 + lavaRemainder);
            if (action.execute() && kind("everburn_urn") && drained > 0) {
                int total = vis * 250 + lavaRemainder - drained;
                vis = total / 250;
                lavaRemainder = total % 250;
                sync();
            }
            return drained == 0 ? FluidStack.EMPTY : new FluidStack(fluid(), drained);
        }
    }
}
