/*
 * A block entity that binds one placed chest or jar to a shared store, keyed by its color and
 * network string, and also serves as that jar's essentia storage, vessel and transport. On the
 * server, chest() and storage() fetch the shared container or buffer from BoundNetworks for key().
 * Insert and extract, the item handler and the menu all act on that shared object rather than on
 * local state. Each server tick, the chest form works out whether any player has its container
 * open, and the jar form pulls essentia from a transport above it. Clients see the lid state and
 * jar contents only through the update tag, which sync() pushes whenever those change.
 */
package obvabex;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.AspectNbt;
import tc4revival.aspect.TCAspects;
import tc4revival.content.EssentiaTransport;
import tc4revival.content.RevealedAspectContainer;

import thaumcraft.api.aspects.IEssentiaStorage;
import thaumcraft.api.aspects.IEssentiaTransport;
import thaumcraft.api.aspects.IEssentiaVessel;

public class BoundEntity extends BlockEntity implements IEssentiaStorage, IEssentiaVessel, IEssentiaTransport, RevealedAspectContainer {
  /**
   * An empty string means unbound; on server load an unbound block receives a random UUID here.
   */
  public String network = "";
  /**
   * Forms the key together with network, and on removal selects which dye's blank seal is
   * returned.
   */
  public int color;
  /**
   * lid runs from 0 to 1 on the client only; previousLid keeps the value from the tick before.
   */
  public float lid, previousLid;

  /**
   * Computed on the server from open menus and sent to clients in the update tag.
   */
  private boolean open;
  /**
   * Jar contents as last received in an update tag, which contents() reports off the server.
   */
  private AspectAmounts clientContents = new AspectAmounts();
  /**
   * What chest() returns on the client or while network is empty; nothing in this class fills it.
   */
  private final SimpleContainer clientInventory = new SimpleContainer(27);
  /**
   * Exposed only for the chest form; it is rebuilt in reviveCaps after invalidateCaps has
   * invalidated it.
   */
  private LazyOptional<IItemHandler> inventory = LazyOptional.of(this::dynamicInventory);
  /**
   * The update tag last sent, compared every 10 ticks to detect changes made through other blocks
   * that share the key.
   */
  private CompoundTag lastSnapshot = new CompoundTag();

  public BoundEntity(BlockPos pos, BlockState state) {
    super(ExplorationMod.BOUND.get(), pos, state);
  }

  /**
   * The form is read from the current block, not stored, so it follows whatever block holds this
   * entity.
   */
  public boolean isJar() { return m_58900_().m_60734_() == ExplorationMod.block("bound_jar"); }

  /**
   * Color 3 with network "abc" gives "3:abc", so two blocks share contents only when both color
   * and network match.
   */
  public String key() { return color + ":" + network; }

  /**
   * Resolved again on every call, so a rebinding through initialize takes effect at once.
   */
  public SimpleContainer chest() {
    return f_58857_ instanceof ServerLevel server && !network.isEmpty()
        ? BoundNetworks.get(server).chest(key())
        : clientInventory;
  }

  /**
   * Casts without checking; insert, extract and contents all confirm a server level and a network
   * before calling it.
   */
  private IEssentiaStorage storage() { return BoundNetworks.get((ServerLevel) f_58857_).jar(key()); }

  public void initialize(String network, int color) {
    this.network = network;
    this.color = color;
    // Marks the entity dirty so the new binding is saved, then pushes it to clients.
    m_6596_();
    sync();
  }

  // Resolves the shared chest on every call so the handler follows network changes
  private IItemHandler dynamicInventory() {
    return new IItemHandler() {
      // The slot count and limits match the 27-slot shared containers, and any item is accepted in
      // any slot.
      public int getSlots() { return 27; }
      public ItemStack getStackInSlot(int slot) { return chest().m_8020_(slot); }
      public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) { return new InvWrapper(chest()).insertItem(slot, stack, simulate); }
      public ItemStack extractItem(int slot, int amount, boolean simulate) { return new InvWrapper(chest()).extractItem(slot, amount, simulate); }
      public int getSlotLimit(int slot) { return 64; }
      public boolean isItemValid(int slot, ItemStack stack) { return true; }
    };
  }

  @Override
  public void onLoad() {
    super.onLoad();
    // Runs only on the server and only when unbound, giving a freshly loaded block its own private
    // network until initialize is called again.
    if(f_58857_ instanceof ServerLevel && network.isEmpty()) initialize(UUID.randomUUID().toString(), color);
  }

  /**
   * Flags 3 notify neighbors and send the block to clients, which then receive the update packet
   * built from the update tag.
   */
  public void sync() { if(f_58857_ != null && !f_58857_.f_46443_) f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3); }

  public void tick() {
    // Client side only animates the lid
    if(f_58857_ != null && f_58857_.f_46443_) {
      previousLid = lid;
      // Moves 0.1 per tick toward open or closed, so a full swing takes 10 ticks.
      lid = Mth.m_14036_(lid + (open ? 0.1f : -0.1f), 0, 1);
      return;
    }

    if(!(f_58857_ instanceof ServerLevel server)) return;

    // Only the chest form is checked, and only every 5 ticks, because the check scans every online
    // player.
    if(!isJar() && f_58857_.m_46467_() % 5 == 0) {
      // Compares container identity, so all chests sharing one key open together when any of them
      // is in use.
      boolean next = server.m_7654_().m_6846_().m_11314_().stream().anyMatch(p -> p.f_36096_ instanceof ChestMenu menu && menu.m_39261_() == chest());
      if(next != open) {
        open = next;
        sync();
        // Played with no source player so everyone nearby hears it, at volume 0.5 and pitch
        // between 0.9 and 1.0.
        f_58857_.m_5594_(null, f_58858_, open ? SoundEvents.f_11749_ : SoundEvents.f_11747_, SoundSource.BLOCKS, 0.5f, 0.9f + f_58857_.f_46441_.m_188501_() * 0.1f);
      }
    }

    // Jars pull one essentia at a time from a weaker transport above
    if(isJar() && f_58857_.m_46467_() % 5 == 0 && amount() < 64 && f_58857_.m_46805_(f_58858_.m_7494_()) && f_58857_.m_7702_(f_58858_.m_7494_()) instanceof EssentiaTransport source &&
      source.connectable(Direction.DOWN) && source.canOutput(Direction.DOWN) && source.suction(Direction.DOWN) < 32 && source.minimumSuction() <= 32)
    {
      // Reached every 5 ticks when the jar holds fewer than 64, the block above is loaded, and its
      // transport outputs downward with suction under 32 and a minimum suction of at most 32. The
      // simulated insert of 1 keeps anything from being taken when the jar would refuse it (full
      // or holding another aspect), and the real insert stores only what the source gave up.
      Aspect aspect = source.essentiaType(Direction.DOWN);
      if(aspect != null && insert(aspect, 1, true) > 0) insert(aspect, source.takeEssentia(aspect, 1, Direction.DOWN), false);
    }

    // Resync when the shared state changed through another bound block
    if(f_58857_.m_46467_() % 10 != 0) return;
    // The tag carries open, network, color and jar contents, so an insert or extract made through
    // another jar with the same key still reaches this block's clients within 10 ticks.
    CompoundTag snapshot = m_5995_();
    if(!snapshot.equals(lastSnapshot)) {
      lastSnapshot = snapshot;
      sync();
    }
  }

  public AspectAmounts contents() {
    // The chest form reports no essentia.
    if(!isJar()) return new AspectAmounts();
    // The client gets a copy, so callers cannot alter the synced contents.
    return f_58857_ instanceof ServerLevel && !network.isEmpty() ? storage().contents() : clientContents.copy();
  }

  public AspectAmounts revealedAspects() { return contents(); }
  public int totalCapacity() { return isJar() ? 64 : 0; }
  public int capacity(Aspect aspect) { return isJar() && accepts(aspect) ? 64 : 0; }

  public int insert(Aspect aspect, int amount, boolean simulate) {
    if(!(f_58857_ instanceof ServerLevel) || !isJar() || network.isEmpty()) return 0;
    int changed = storage().insert(aspect, amount, simulate);
    // Clients are updated only after a real, non-simulated change.
    if(changed > 0 && !simulate) sync();
    return changed;
  }

  public int extract(Aspect aspect, int amount, boolean simulate) {
    if(!(f_58857_ instanceof ServerLevel) || !isJar() || network.isEmpty()) return 0;
    int changed = storage().extract(aspect, amount, simulate);
    if(changed > 0 && !simulate) sync();
    return changed;
  }

  /**
   * The first aspect in the contents, or null when the jar is empty.
   */
  @Override public Aspect aspect() { return contents().view().keySet().stream().findFirst().orElse(null); }
  @Override public int amount() { return (int) contents().total(); }
  @Override public int capacity() { return 64; }
  /**
   * A jar holding 5 of one aspect refuses any other aspect; an empty jar takes any non-null
   * aspect.
   */
  @Override public boolean accepts(Aspect a) { return a != null && (amount() == 0 || a.equals(aspect())); }
  @Override public boolean contains(Aspect a, int n) { return n >= 0 && contents().amount(a) >= n; }
  /**
   * Simulates first so nothing is taken unless the full amount is there: holding 3 and asked for
   * 5, it returns false and extracts nothing.
   */
  @Override public boolean takeFromContainer(Aspect a, int n) { return n >= 0 && extract(a, n, true) == n && extract(a, n, false) == n; }
  /**
   * Returns the leftover: offered 10 with room for 6, it returns 4.
   */
  @Override public int addToContainer(Aspect a, int n) { return n - insert(a, n, false); }
  @Override public boolean acceptsPhials() { return isJar(); }

  /**
   * Only the top face of a jar connects, for both input and output.
   */
  @Override public boolean connectable(Direction face) { return isJar() && face == Direction.UP; }
  @Override public boolean canInput(Direction face) { return connectable(face); }
  @Override public boolean canOutput(Direction face) { return connectable(face); }
  @Override public Aspect suctionType(Direction face) { return aspect(); }
  /**
   * Pulls at 32 through the top while below 64 and at 0 once full, which matches the limit the
   * tick above uses when drawing from a transport.
   */
  @Override public int suction(Direction face) { return connectable(face) && amount() < 64 ? 32 : 0; }
  @Override public int minimumSuction() { return 32; }
  @Override public Aspect essentiaType(Direction face) { return aspect(); }
  @Override public int essentiaAmount(Direction face) { return amount(); }
  @Override public int takeEssentia(Aspect a, int n, Direction face) { return canOutput(face) ? extract(a, n, false) : 0; }
  @Override public int addEssentia(Aspect a, int n, Direction face) { return canInput(face) ? insert(a, n, false) : 0; }

  @Override
  protected void m_183515_(CompoundTag tag) {
    super.m_183515_(tag);
    // Only the binding is saved here; the items and essentia are saved by BoundNetworks.
    tag.m_128359_("network", network);
    tag.m_128405_("color", color);
  }

  @Override
  public void m_142466_(CompoundTag tag) {
    super.m_142466_(tag);
    network = tag.m_128461_("network");
    color = tag.m_128451_("color");
    // open and contents appear only in update tags; in a saved tag open reads as false and the
    // synced contents are left unchanged.
    open = tag.m_128471_("open");
    if(tag.m_128441_("contents")) clientContents = AspectNbt.read(tag.m_128469_("contents"), TCAspects.catalog()).amounts();
  }

  @Override
  public CompoundTag m_5995_() {
    CompoundTag tag = super.m_5995_();
    tag.m_128379_("open", open);
    tag.m_128359_("network", network);
    tag.m_128405_("color", color);
    CompoundTag contents = new CompoundTag();
    // Written from contents(), so on the server this is the shared buffer at the moment of sync.
    AspectNbt.write(contents, contents());
    tag.m_128365_("contents", contents);
    return tag;
  }

  /**
   * Clients receive the update tag through this packet after each sync().
   */
  @Override public ClientboundBlockEntityDataPacket m_58483_() { return ClientboundBlockEntityDataPacket.m_195640_(this); }

  @SuppressWarnings("unchecked")
  @Override
  public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
    // The item handler is offered only by the chest form; every other request goes to the base
    // class.
    return !isJar() && capability == ForgeCapabilities.ITEM_HANDLER ? inventory.cast() : super.getCapability(capability, side);
  }

  @Override public void invalidateCaps() { super.invalidateCaps(); inventory.invalidate(); }
  @Override public void reviveCaps() { super.reviveCaps(); inventory = LazyOptional.of(this::dynamicInventory); }
}
