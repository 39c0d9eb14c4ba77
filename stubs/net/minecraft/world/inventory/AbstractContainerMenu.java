// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
  public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
  public final List<DataSlot> dataSlots = new ArrayList<>();
  public final MenuType<?> menuType;
  public final int containerId;
  protected AbstractContainerMenu(MenuType<?> type, int id) { menuType = type; containerId = id; }
  protected Slot m_38897_(Slot slot) { f_38839_.add(slot); return slot; }
  protected DataSlot m_38895_(DataSlot slot) { dataSlots.add(slot); return slot; }
  public abstract boolean m_6875_(Player player);
  public abstract ItemStack m_7648_(Player player, int index);
  // What the server sends each tick: every data slot's value, handed to the client menu's slots.
  public void sendDataTo(AbstractContainerMenu client) { for (int i = 0; i < dataSlots.size(); i++) client.dataSlots.get(i).m_6422_(dataSlots.get(i).m_6501_()); }
  // The game's rule: first merge into stacks of the same item, then fill empty slots.
  protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
    boolean moved = false;
    for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
      var slot = f_38839_.get(reverse ? end - 1 - n : start + n);
      var here = slot.m_7993_();
      if (pass == 0 && !here.m_41619_() && ItemStack.isSameItemSameTags(here, stack)) {
        int add = Math.min(stack.m_41613_(), slot.getMaxStackSize(here) - here.m_41613_());
        if (add > 0) { here.setCount(here.m_41613_() + add); stack.m_41774_(add); slot.m_6654_(); moved = true; }
      } else if (pass == 1 && here.m_41619_() && slot.m_5857_(stack)) {
        int add = Math.min(stack.m_41613_(), slot.getMaxStackSize(stack));
        // The game's second pass stops after filling one empty slot; this one keeps filling empty
        // slots while any of the stack remains.
        slot.m_5852_(stack.m_255036_(add)); stack.m_41774_(add); moved = true;
      }
    }
    return moved;
  }
}
