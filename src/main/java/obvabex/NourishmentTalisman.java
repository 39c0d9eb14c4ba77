/*
 * A single-item talisman that holds a pool of food and saturation and feeds its holder from it.
 * Once every 20 ticks on the server, while the talisman sits in a player's inventory, it eats one
 * item from each edible slot among the first ten inventory slots and adds that item's food value
 * to the pool. It then moves as much food and saturation as the player's hunger bar can take. The
 * pool is kept in the stack's tag, and the tooltip reads it back.
 */
package obvabex;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BowlFoodItem;
import net.minecraft.world.item.ChorusFruitItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SuspiciousStewItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class NourishmentTalisman extends Item {
    public NourishmentTalisman() {
        super(new Item.Properties().m_41487_(1));
    }

    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (level.f_46443_ || !(entity instanceof Player player) || player.f_19797_ % 20 != 0)
            return;
        CompoundTag tag = stack.m_41784_();
        // Stored values are clamped to 0..100, so a missing or corrupted tag starts from 0.
        float food = Math.max(0f, Math.min(100f, tag.m_128457_("food")));
        float saturation = Math.max(0f, Math.min(100f, tag.m_128457_("saturation")));
        for (int i = 0; i < 10; i++) {
            ItemStack other = player.m_150109_().m_8020_(i);
            if (other.m_41619_() || other == stack || other.m_150930_(ExplorationMod.core("zombie_brain")))
                continue;
            FoodProperties props = other.getFoodProperties(player);
            // Skips items with no nutrition, with any effects, stews, chorus fruit, mana beans,
            // and any item that would take the pool to 100 or more; for example, a pool of 95 and
            // a food worth 6 makes 101, so that item is left alone.
            if (props == null || props.m_38744_() <= 0 || !props.m_38749_().isEmpty()
                    || other.m_41720_() instanceof SuspiciousStewItem
                    || other.m_41720_() instanceof ChorusFruitItem
                    || ForgeRegistries.ITEMS.getKey(other.m_41720_()).m_135815_().contains("mana_bean")
                    || food + props.m_38744_() >= 100f)
                continue;
            food += props.m_38744_();
            // Each item eaten adds twice its saturation modifier, capped at 100.
            saturation = Math.min(100f, saturation + 2f * props.m_38745_());
            // The item left after eating is the crafting remainder if there is one, a bowl for
            // bowl foods, a fixed item for one named item, and otherwise nothing.
            ItemStack remainder = other.hasCraftingRemainingItem() ? other.getCraftingRemainingItem() : other.m_41720_() instanceof BowlFoodItem ? new ItemStack(Items.f_42399_) : other.m_150930_(Items.f_42787_) ? new ItemStack(Items.f_42590_) : ItemStack.f_41583_;
            other.m_41774_(1);
            if (!remainder.m_41619_()) {
                if (other.m_41619_()) {
                    // When the eaten stack is now empty, the leftover takes its slot; otherwise it
                    // goes to the inventory or is dropped.
                    player.m_150109_().m_6836_(i, remainder);
                } else if (!player.m_36356_(remainder)) {
                    player.m_36176_(remainder, false);
                }
            }
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11912_, SoundSource.PLAYERS, 0.5f, 1f);
        }
        FoodData data = player.m_36324_();
        // Food is moved in whole points up to a full bar of 20: with a food level of 14 and a pool
        // of 9.5, 6 is added and 3.5 stays.
        int add = Math.min(20 - data.m_38702_(), (int) food);
        if (add > 0) {
            data.m_38705_(data.m_38702_() + add);
            food -= add;
        }
        // Saturation may not rise above the food level, so the amount moved is the smaller of that
        // headroom and the stored saturation.
        float movedSaturation = Math.min(Math.max(0f, data.m_38702_() - data.m_38722_()), saturation);
        data.m_38717_(data.m_38722_() + movedSaturation);
        tag.m_128350_("food", food);
        tag.m_128350_("saturation", saturation - movedSaturation);
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) {
        CompoundTag tag = stack.m_41783_();
        // Values are truncated to whole numbers for display, and a stack with no tag shows 0 for
        // both.
        list.add(Component.m_237110_("tooltip.obvabex.nourishment", tag == null ? 0 : (int) tag.m_128457_("food"), tag == null ? 0 : (int) tag.m_128457_("saturation")));
    }
}
