/*
 * A food item with a nutrition of 1 and a saturation modifier of 0.3.
 */
package obvabex;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class TaintBerry extends Item {
    public TaintBerry() {
        super(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(1).m_38758_(0.3f).m_38767_()));
    }
}
