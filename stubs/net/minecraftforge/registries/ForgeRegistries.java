// Stand-in for Forge 47.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ForgeRegistries {
  // In the order the loader fires their registry events: blocks, then items, then the rest.
  public static final Map<ResourceLocation, IForgeRegistry<?>> ALL = new LinkedHashMap<>();
  public static final IForgeRegistry<Block> BLOCKS = create("block");
  public static final IForgeRegistry<Item> ITEMS = create("item");
  public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = create("block_entity_type");
  public static final IForgeRegistry<Enchantment> ENCHANTMENTS = create("enchantment");
  public static final IForgeRegistry<MobEffect> MOB_EFFECTS = create("mob_effect");
  public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = create("entity_type");
  public static final IForgeRegistry<MenuType<?>> MENU_TYPES = create("menu");
  public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = create("sound_event");
  public static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = create(Registries.f_279569_.m_135782_().m_135815_());
  private static <V> IForgeRegistry<V> create(String name) { var registry = new ForgeRegistry<V>(ResourceKey.registry(name)); ALL.put(registry.getRegistryKey().m_135782_(), registry); return registry; }
}
