/*
 * A world-wide store for bound blocks, keeping one 27-slot container and one 64-capacity essentia
 * buffer per key. Both are created on first lookup. Changing either one marks the saved data
 * dirty, so the game writes it back through m_7176_ and reads it again through load. Blocks reach
 * this store with get, so every dimension sees the same entry for a key.
 */
package obvabex;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.saveddata.SavedData;

import thaumcraft.api.aspects.EssentiaBuffer;

public final class BoundNetworks extends SavedData {
  /**
   * Keyed by BoundEntity.key(); an entry stays once created, even after its last block is removed.
   */
  private final Map<String, SimpleContainer> chests = new HashMap<>();
  private final Map<String, EssentiaBuffer> jars = new HashMap<>();

  // Stored in the overworld so all dimensions share the same networks
  public static BoundNetworks get(ServerLevel level) {
    // Always resolved through the overworld's data storage: load runs when a saved file exists,
    // otherwise an empty store is created.
    return level.m_7654_().m_129783_().m_8895_().m_164861_(BoundNetworks::load, BoundNetworks::new, "obvabex_networks");
  }

  public SimpleContainer chest(String key) {
    // The container's change hook also marks the whole store dirty, so any slot edit gets saved.
    return chests.computeIfAbsent(key, ignored -> new SimpleContainer(27) {
      @Override public void m_6596_() { super.m_6596_(); BoundNetworks.this.m_77762_(); }
    });
  }

  // A jar holds a single aspect: it accepts anything while empty, otherwise only what it already contains
  public EssentiaBuffer jar(String key) {
    return jars.computeIfAbsent(key, ignored -> new EssentiaBuffer(64, aspect -> {
      // Looks the buffer up by key instead of capturing it, because the buffer does not exist yet
      // when the lambda is built; the null case covers that. Holding 4 of one aspect, only that
      // aspect is accepted; at 0, anything is. The third argument is the same dirty marker the
      // chest hook calls.
      EssentiaBuffer current = jars.get(key);
      return current == null || current.contents().total() == 0 || current.contents().amount(aspect) > 0;
    }, this::m_77762_));
  }

  public static BoundNetworks load(CompoundTag tag) {
    BoundNetworks data = new BoundNetworks();
    // Type 10 is the NBT compound tag, so each list entry is read as a compound row.
    for(Tag entry : tag.m_128437_("chests", 10)) {
      CompoundTag row = (CompoundTag) entry;
      // Created through chest(), so the restored container keeps its dirty hook.
      SimpleContainer inventory = data.chest(row.m_128461_("key"));
      for(Tag item : row.m_128437_("items", 10)) {
        CompoundTag value = (CompoundTag) item;
        int slot = value.m_128451_("slot");
        // Slots outside 0 to 26 are skipped instead of being written into the container.
        if(slot >= 0 && slot < 27) inventory.m_6836_(slot, ItemStack.m_41712_(value.m_128469_("stack")));
      }
    }
    for(Tag entry : tag.m_128437_("jars", 10)) {
      CompoundTag row = (CompoundTag) entry;
      // Going through jar() gives the restored buffer the same single-aspect rule and dirty
      // callback.
      data.jar(row.m_128461_("key")).load(row.m_128469_("contents"));
    }
    return data;
  }

  @Override
  public CompoundTag m_7176_(CompoundTag tag) {
    ListTag chestRows = new ListTag();
    chests.forEach((key, inventory) -> {
      CompoundTag row = new CompoundTag();
      row.m_128359_("key", key);
      ListTag items = new ListTag();
      for(int i = 0; i < 27; i++) {
        // Empty slots are not written, and load leaves missing slots empty.
        if(inventory.m_8020_(i).m_41619_()) continue;
        CompoundTag item = new CompoundTag();
        item.m_128405_("slot", i);
        item.m_128365_("stack", inventory.m_8020_(i).m_41739_(new CompoundTag()));
        items.add(item);
      }
      row.m_128365_("items", items);
      chestRows.add(row);
    });
    tag.m_128365_("chests", chestRows);

    ListTag jarRows = new ListTag();
    jars.forEach((key, contents) -> {
      CompoundTag row = new CompoundTag();
      row.m_128359_("key", key);
      // Each buffer serializes itself, and load passes the same compound back to it.
      row.m_128365_("contents", contents.save());
      jarRows.add(row);
    });
    tag.m_128365_("jars", jarRows);
    return tag;
  }
}
