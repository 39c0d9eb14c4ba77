// Working replacement for the Thaumcraft 4 revival.
package tc4revival.content;

import net.minecraft.world.item.ArmorMaterial;

public enum SpecialArmorMaterial implements ArmorMaterial {
  INSTANCE;
}
