/*
 * A container menu for the think tank, showing two machine slots above the player's inventory and
 * syncing the machine's progress to the client. The client builds it from a block position read
 * from the network buffer, and the server builds it from the machine directly. Slot 0 is the input
 * and slot 1 is an output that cannot accept items, followed by the 27 main inventory slots and
 * the 9 hotbar slots.
 */
package obvabex;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.items.SlotItemHandler;

public class ThinkTankMenu extends AbstractContainerMenu {
  public final MachineEntity machine;
  public int progress;

  public ThinkTankMenu(int id, Inventory inventory, FriendlyByteBuf buffer) {
    // Casts whatever block entity is at the sent position to MachineEntity.
    this(id, inventory, (MachineEntity) inventory.f_35978_.m_9236_().m_7702_(buffer.m_130135_()));
  }

  public ThinkTankMenu(int id, Inventory inventory, MachineEntity machine) {
    super(ExplorationMod.THINK_MENU.get(), id);
    this.machine = machine;
    m_38897_(new SlotItemHandler(machine.items, 0, 64, 16));
    m_38897_(new SlotItemHandler(machine.items, 1, 64, 48) {
      @Override
      public boolean m_5857_(ItemStack stack) {
        return false;
      }
    });
    for (var row = 0; row < 3; row++)
      for (var col = 0; col < 9; col++)
        m_38897_(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
    for (var col = 0; col < 9; col++)
      m_38897_(new Slot(inventory, col, 8 + col * 18, 142));
    // The server reads the machine's progress and sends changes to the client, which stores them
    // in the progress field.
    m_38895_(new DataSlot() {
      @Override
      public int m_6501_() {
        return machine.progress;
      }

      @Override
      public void m_6422_(int value) {
        progress = value;
      }
    });
  }

  @Override
  public boolean m_6875_(Player player) {
    // The menu closes when the machine is removed or replaced, or when the player is more than 8
    // blocks away, since 64 is 8 squared.
    return machine.m_58904_() != null && !machine.m_58901_() && machine.m_58904_().m_7702_(machine.m_58899_()) == machine && player.m_20238_(Vec3.m_82512_(machine.m_58899_())) <= 64;
  }

  @Override
  public ItemStack m_7648_(Player player, int index) {
    var slot = f_38839_.get(index);
    if (!slot.m_6657_())
      return ItemStack.f_41583_;
    var stack = slot.m_7993_();
    var original = stack.m_41777_();
    // Machine slots move into player slots 2 to 37, filling from the end, while player items may
    // only go to the input slot 0.
    if (index < 2) {
      if (!m_38903_(stack, 2, 38, true))
        return ItemStack.f_41583_;
    } else if (!m_38903_(stack, 0, 1, false))
      return ItemStack.f_41583_;
    if (stack.m_41619_())
      slot.m_5852_(ItemStack.f_41583_);
    else
      slot.m_6654_();
    slot.m_142406_(player, stack);
    // Returns the stack as it was before the move, or EMPTY when nothing moved.
    return original;
  }
}
