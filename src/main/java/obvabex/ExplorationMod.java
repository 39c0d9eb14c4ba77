/*
 * Forge entry point that declares every deferred register and registry object, fills name-keyed
 * item and block maps in a static initializer, and attaches the registers to the mod event bus in
 * the constructor. Static initializers run before the constructor, so every entry is queued before
 * the register(bus) calls. Each block also gets a BlockItem of the same name, so ITEM covers
 * blocks too, and the creative tab lists ITEM in insertion order. The name lookups call get() on
 * registry objects and so need registration to have run.
 */
package obvabex;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.common.world.ForgeChunkManager;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import tc4revival.content.SmallTaintacleEntity;

@Mod(ExplorationMod.ID)
public final class ExplorationMod {

    public static final String ID = "obvabex";

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, ID);

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, ID);

    public static final DeferredRegister<BlockEntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, ID);

    public static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, ID);

    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, ID);

    public static final DeferredRegister<EntityType<?>> MOBS =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, ID);

    /**
     * The minion type is built with size 0.6 by 1.0, m_20702_(8) and the full id; its attributes
     * are supplied by the listener in the constructor.
     */
    public static final RegistryObject<EntityType<TaintacleMinion>> MINION = MOBS.register("taintacle_minion",
            () -> EntityType.Builder.m_20704_(TaintacleMinion::new, MobCategory.CREATURE)
                    .m_20699_(0.6F, 1.0F).m_20702_(8).m_20712_("obvabex:taintacle_minion"));

    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, ID);

    public static final RegistryObject<MenuType<ThinkTankMenu>> THINK_MENU = MENUS.register("think_tank",
            () -> IForgeMenuType.create(ThinkTankMenu::new));

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, ID);

    /**
     * Filled only through the private item helper, in registration order; the creative tab and the
     * item(String) lookup both read it.
     */
    public static final Map<String, RegistryObject<Item>> ITEM = new LinkedHashMap<>();

    public static final Map<String, RegistryObject<Block>> BLOCK = new LinkedHashMap<>();

    public static final RegistryObject<Enchantment> BINDING = ENCHANTMENTS.register("binding",
            () -> new ExplorationEnchantment("binding"));

    public static final RegistryObject<Enchantment> DISARM = ENCHANTMENTS.register("disarm",
            () -> new ExplorationEnchantment("disarm"));

    public static final RegistryObject<Enchantment> NIGHT_VISION = ENCHANTMENTS.register("night_vision",
            () -> new ExplorationEnchantment("night_vision"));

    public static final RegistryObject<MobEffect> BOUND_EFFECT = EFFECTS.register("binding",
            BindingEffect::new);

    public static final RegistryObject<MobEffect> WITHDRAWAL = EFFECTS.register("taint_withdrawal",
            WithdrawalEffect::new);

    /**
     * The valid blocks are found when the supplier runs, by filtering BLOCK for MachineBlock
     * instances; calling get() on each entry relies on Forge registering blocks before block
     * entity types.
     */
    public static final RegistryObject<BlockEntityType<MachineEntity>> MACHINE = ENTITIES.register("machine",
            () -> BlockEntityType.Builder.m_155273_(MachineEntity::new, BLOCK.values().stream()
                    .map(RegistryObject::get).filter(b -> b instanceof MachineBlock).toArray(Block[]::new)).m_58966_(null));

    public static final RegistryObject<BlockEntityType<BoundEntity>> BOUND = ENTITIES.register("bound",
            () -> BlockEntityType.Builder.m_155273_(BoundEntity::new,
                    block("bound_chest"), block("bound_jar")).m_58966_(null));

    /**
     * Filtered the same way for FloatingCandle, so every floating_candle block from the colour
     * loop shares this one type.
     */
    public static final RegistryObject<BlockEntityType<CandleEntity>> CANDLE = ENTITIES.register("floating_candle",
            () -> BlockEntityType.Builder.m_155273_(CandleEntity::new, BLOCK.values().stream()
                    .map(RegistryObject::get).filter(b -> b instanceof FloatingCandle).toArray(Block[]::new)).m_58966_(null));

    static {
        // Twelve plain items with default properties, including both charms read by the event
        // handlers.
        for (var name : List.of("transmutation_core", "transmutation_staff_core",
                "amber_core", "amber_staff_core", "necro_staff_core", "bread_core",
                "sojourner_cap", "sojourner_cap_uncharged", "mechanist_cap",
                "mechanist_cap_uncharged", "charm_no_taint", "charm_taint")) {
            item(name, () -> new Item(new Item.Properties()));
        }
        item("pure_zombie_brain", () -> new Item(new Item.Properties()));
        item("talisman_food", NourishmentTalisman::new);
        item("boots_meteor", () -> new ExplorationBoots(true));
        item("boots_comet", () -> new ExplorationBoots(false));
        item("stabilizer_belt", () -> new ExplorationCurio("belt", null));
        item("tentacle_ring", () -> new ExplorationCurio("tentacle", null));
        // Six discount rings, each passing its aspect name to ExplorationCurio.
        for (var aspect : List.of("aer", "terra", "ignis", "aqua", "ordo", "perditio")) {
            item("discount_ring_" + aspect, () -> new ExplorationCurio("discount", aspect));
        }
        item("taint_berry", TaintBerry::new);
        // For every DyeColor, three seal items and one floating candle block with its BlockItem,
        // each name suffixed with the colour's m_41065_().
        for (var color : DyeColor.values()) {
            for (var name : List.of("blank_seal", "chest_seal", "jar_seal")) {
                item(name + "_" + color.m_41065_(), () -> new SealItem(name, color));
            }
            block("floating_candle_" + color.m_41065_(), () -> new FloatingCandle(color));
        }
        for (var name : List.of("think_tank", "everfull_urn", "everburn_urn",
                "soul_brazier", "crucible_souls", "replicator", "trash_jar")) {
            block(name, () -> new MachineBlock(name));
        }
        block("bound_chest", () -> new BoundBlock(false));
        block("bound_jar", () -> new BoundBlock(true));
        // The tab icon is amber_core, and its contents are every ITEM entry in insertion order,
        // including the block items added by block().
        TABS.register("exploration", () -> CreativeModeTab.builder()
                .m_257941_(Component.m_237115_("itemGroup.obvabex"))
                .m_257737_(() -> new ItemStack(item("amber_core")))
                .m_257501_((params, output) -> ITEM.values()
                        .forEach(i -> output.m_246326_(i.get()))).m_257652_());
    }

    private static void item(String name, Supplier<Item> item) {
        ITEM.put(name, ITEMS.register(name, item));
    }

    private static void block(String name, Supplier<Block> block) {
        var registered = BLOCKS.register(name, block);
        BLOCK.put(name, registered);
        // The BlockItem supplier calls registered.get() only when items are built, after the block
        // itself exists.
        item(name, () -> new BlockItem(registered.get(), new Item.Properties()));
    }

    /**
     * An unknown name returns null from the map, so the chained get() throws a
     * NullPointerException.
     */
    public static Item item(String name) {
        return ITEM.get(name).get();
    }

    public static Block block(String name) {
        return BLOCK.get(name).get();
    }

    public static ResourceLocation id(String name) {
        return new ResourceLocation(ID, name);
    }

    /**
     * Looks items up in the thaumcraft namespace; nothing is checked here, and taint compares
     * hotbar stacks against the result.
     */
    public static Item core(String name) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("thaumcraft", name));
    }

    /**
     * Attaches all eight deferred registers, supplies MINION's attributes from
     * SmallTaintacleEntity, registers the common config and setup listener, and puts one
     * ExplorationEvents instance on the game bus.
     */
    public ExplorationMod() {
        var bus = FMLJavaModLoadingContext.get().getModEventBus();
        ITEMS.register(bus);
        BLOCKS.register(bus);
        ENTITIES.register(bus);
        ENCHANTMENTS.register(bus);
        EFFECTS.register(bus);
        TABS.register(bus);
        MENUS.register(bus);
        MOBS.register(bus);
        bus.addListener((EntityAttributeCreationEvent event) ->
                event.put(MINION.get(), SmallTaintacleEntity.attributes().m_22265_()));
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ExplorationConfig.SPEC);
        bus.addListener(this::setup);
        MinecraftForge.EVENT_BUS.register(new ExplorationEvents());
    }

    private void setup(FMLCommonSetupEvent event) {
        // enqueueWork defers wand behaviours, config registration and the chunk callback to the
        // main thread after parallel setup.
        event.enqueueWork(() -> {
            WandBehaviors.register();
            ExplorationConfig.register();
            // Only active soul braziers keep their forced chunks after a reload.
            ForgeChunkManager.setForcedChunkLoadingCallback(ID, (level, tickets) -> {
                // The positions are copied first so that removing tickets inside the loop does not
                // change the set being iterated.
                for (var pos : List.copyOf(tickets.getBlockTickets().keySet())) {
                    // Any position with no block entity, a non-machine, another machine kind or an
                    // inactive brazier loses all its tickets.
                    if (!(level.m_7702_(pos) instanceof MachineEntity be)
                            || (!be.kind().equals("soul_brazier") || !be.active)) {
                        tickets.removeAllTickets(pos);
                    }
                }
            });
        });
    }
}
