/*
 * Boots the mod through Fixture and checks what loading leaves behind: per-registry counts of
 * obvabex entries, the creative tab, the common config, wand rods, boot speed, chunk callback,
 * client screens, renderers, models, colors and language keys. The research tests change static
 * state: feature options, the client display snapshot and the effective side. Because that state
 * is shared, reset puts all three back after every test so that each test starts the same way.
 */
package obvabex;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.world.ForgeChunkManager;
import net.minecraftforge.fml.*;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.util.thread.EffectiveSide;
import net.minecraftforge.registries.*;

import org.junit.jupiter.api.*;

import tc4revival.research.ResearchDefinitions;

import thaumcraft.api.equipment.BootsBehaviorProviders;
import thaumcraft.api.wands.WandRod;

import static thaumcraft.api.research.ResearchCategories.isEnabled;

class LoadingTest {
    /**
     * The order must match the kinds list in langNamesEveryRegistration (item, block, enchantment,
     * effect, entity), because index i of one picks the key prefix for index i of the other.
     */
    static final List<IForgeRegistry<?>> NAMED = List.of(ForgeRegistries.ITEMS, ForgeRegistries.BLOCKS, ForgeRegistries.ENCHANTMENTS, ForgeRegistries.MOB_EFFECTS, ForgeRegistries.ENTITY_TYPES);
    /**
     * Keeps only ids from the mod's own namespace. Items that other tests register under
     * thaumcraft and mod, and vanilla entries, therefore never count here.
     */
    static List<String> ids(IForgeRegistry<?> registry) { return registry.getKeys().stream().filter(id -> id.m_135827_().equals("obvabex")).map(id -> id.m_135815_()).toList(); }

    @Test
    void loaderRegistersEverything() {
        new Fixture();
        // Each expected number pairs by position with the registry list that follows: 98 items, 25
        // blocks, 3 block entity types, 3 enchantments, 2 effects, 1 entity type and 1 menu type.
        // Any new or removed registration changes exactly one of these numbers.
        assertEquals(List.of(98, 25, 3, 3, 2, 1, 1), List.of(ForgeRegistries.ITEMS, ForgeRegistries.BLOCKS, ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.ENCHANTMENTS,
                ForgeRegistries.MOB_EFFECTS, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.MENU_TYPES).stream().map(r -> ids(r).size()).toList());
        assertTrue(DefaultAttributes.SUPPLIERS.containsKey(ExplorationMod.MINION.get()));
        var tab = ForgeRegistries.CREATIVE_MODE_TABS.getValue(ExplorationMod.id("exploration"));
        // The tab must list every ITEM registration once, in registration order. A hidden,
        // duplicated or reordered item fails this list comparison.
        assertEquals(ExplorationMod.ITEM.values().stream().map(RegistryObject::get).toList(), tab.displayItems().stream().map(ItemStack::m_41720_).toList());
        assertTrue(ModLoadingContext.CONFIGS.stream().anyMatch(c -> c.getSpec() == ExplorationConfig.SPEC && c.getType() == ModConfig.Type.COMMON));
        // The rod id doubles as the assertion message, so a failure names the rod that did not
        // resolve.
        for (var rod : List.of("amber", "amber_staff", "transmutative", "transmutative_staff", "necromancer_staff", "bread")) assertTrue(WandRod.update("obvabex:" + rod).isPresent(), rod);
        assertEquals(0.05F, BootsBehaviorProviders.movementSpeed(new ItemStack(ExplorationMod.item("boots_meteor")), new BootsBehaviorProviders.MovementContext(false, true, false, false), 0.1F));
        assertTrue(ForgeChunkManager.hasCallback("obvabex"));
        assertTrue(MenuScreens.SCREENS.containsKey(ExplorationMod.THINK_MENU.get()) && EntityRenderers.PROVIDERS.containsKey(ExplorationMod.MINION.get()));
        assertTrue(BlockEntityRenderers.PROVIDERS.keySet().containsAll(List.of(ExplorationMod.MACHINE.get(), ExplorationMod.BOUND.get(), ExplorationMod.CANDLE.get())));
        var client = Minecraft.m_91087_();
        // A model that failed to load is recognised by "missing" in its toString, and the model
        // name is reported on failure.
        for (var model : List.of("brain", "think_tank_brine", "jar_fluid", "floating_candle")) assertFalse(client.m_91304_().getModel(ExplorationMod.id("block/" + model)).toString().contains("missing"), model);
        assertTrue(client.itemColors.containsKey(ExplorationMod.item("jar_seal_red")) && client.itemColors.containsKey(ExplorationMod.item("floating_candle_red")));
        assertTrue(client.blockColors.containsKey(ExplorationMod.block("floating_candle_red")));
    }

    @Test
    void langNamesEveryRegistration() throws Exception {
        new Fixture();
        // Reads en_us.json from the test classpath. If the file is absent, getResourceAsStream
        // returns null and this line throws instead of failing an assertion.
        var lang = JsonParser.parseString(new String(getClass().getResourceAsStream("/assets/obvabex/lang/en_us.json").readAllBytes())).getAsJsonObject();
        var kinds = List.of("item", "block", "enchantment", "effect", "entity");
        // An id passes with its own kind's key or with a block key. For example, a block item
        // registered as floating_candle_red is satisfied by block.obvabex.floating_candle_red.
        for (int i = 0; i < kinds.size(); i++) for (var id : ids(NAMED.get(i))) assertTrue(lang.has(kinds.get(i) + ".obvabex." + id) || lang.has("block.obvabex." + id), id);
        for (var key : List.of("itemGroup.obvabex", "message.obvabex.empty_chest", "soulbrazier.invalidplayer", "soulbrazier.nopower", "soulbrazier.noWarp", "obvabex.bread4")) assertTrue(lang.has(key), key);
    }

    @AfterEach
    void reset() {
        // Turns every feature on except breadWand, which is set off. researchFollowsItsOption
        // expects ROD_BREAD to start disabled.
        ExplorationConfig.FEATURES.values().forEach(v -> v.set(!v.path.equals("breadWand")));
        ResearchDefinitions.setDisplay(null);
        EffectiveSide.set(LogicalSide.SERVER);
    }

    @Test
    void researchFollowsItsOption() {
        new Fixture();
        assertFalse(isEnabled("obvabex:ROD_BREAD"));
        assertTrue(isEnabled("obvabex:METEORBOOTS"));
        // One option can gate several entries: switching off boots disables both METEORBOOTS and
        // COMETBOOTS.
        ExplorationConfig.BREAD.set(true);
        ExplorationConfig.FEATURES.get("boots").set(false);
        assertTrue(isEnabled("obvabex:ROD_BREAD"));
        assertFalse(isEnabled("obvabex:METEORBOOTS") || isEnabled("obvabex:COMETBOOTS"));
    }

    @Test
    void clientSnapshotDecidesAlone() {
        new Fixture();
        EffectiveSide.set(LogicalSide.CLIENT);
        ExplorationConfig.FEATURES.get("thinkTank").set(false);
        // No snapshot has been set yet, so the local thinkTank option still decides on the client.
        assertFalse(isEnabled("obvabex:THINKTANK"));
        ResearchDefinitions.setDisplay(new ResearchDefinitions.Snapshot(JsonParser.parseString("{\"disabledResearch\":[\"obvabex:URN\"]}").getAsJsonObject()));
        assertFalse(isEnabled("obvabex:URN"));
        // Once a snapshot exists it decides alone. THINKTANK counts as enabled even though its
        // option was just turned off, because the snapshot disables only URN.
        assertTrue(isEnabled("obvabex:THINKTANK") && isEnabled("obvabex:ROD_BREAD"));
    }
}
