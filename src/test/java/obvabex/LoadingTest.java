package obvabex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.world.ForgeChunkManager;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.util.thread.EffectiveSide;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import tc4revival.research.ResearchDefinitions;

import thaumcraft.api.equipment.BootsBehaviorProviders;
import thaumcraft.api.research.ResearchCategories;
import thaumcraft.api.wands.WandRod;

class LoadingTest {
    static long count(IForgeRegistry<?> registry) { return registry.getKeys().stream().filter(id -> id.m_135827_().equals("obvabex")).count(); }

    @Test
    void loaderRegistersEverything() {
        new Fixture();
        assertEquals(98, count(ForgeRegistries.ITEMS));
        assertEquals(25, count(ForgeRegistries.BLOCKS));
        assertEquals(List.of(3L, 3L, 2L, 1L, 1L), List.of(count(ForgeRegistries.BLOCK_ENTITY_TYPES), count(ForgeRegistries.ENCHANTMENTS),
                count(ForgeRegistries.MOB_EFFECTS), count(ForgeRegistries.ENTITY_TYPES), count(ForgeRegistries.MENU_TYPES)));
        assertTrue(DefaultAttributes.SUPPLIERS.containsKey(ExplorationMod.MINION.get()));
        var tab = ForgeRegistries.CREATIVE_MODE_TABS.getValue(ExplorationMod.id("exploration"));
        assertEquals(ExplorationMod.ITEM.values().stream().map(RegistryObject::get).toList(), tab.displayItems().stream().map(ItemStack::m_41720_).toList());
        assertTrue(ModLoadingContext.CONFIGS.stream().anyMatch(c -> c.getSpec() == ExplorationConfig.SPEC && c.getType() == ModConfig.Type.COMMON));
        for (var rod : List.of("amber", "amber_staff", "transmutative", "transmutative_staff", "necromancer_staff", "bread"))
            assertTrue(WandRod.update("obvabex:" + rod).isPresent(), rod);
        var boots = new ItemStack(ExplorationMod.item("boots_meteor"));
        assertEquals(0.05F, BootsBehaviorProviders.movementSpeed(boots, new BootsBehaviorProviders.MovementContext(false, true, false, false), 0.1F));
        assertTrue(ForgeChunkManager.hasCallback("obvabex"));
        assertTrue(MenuScreens.SCREENS.containsKey(ExplorationMod.THINK_MENU.get()));
        assertTrue(BlockEntityRenderers.PROVIDERS.keySet().containsAll(List.of(ExplorationMod.MACHINE.get(), ExplorationMod.BOUND.get(), ExplorationMod.CANDLE.get())));
        assertTrue(EntityRenderers.PROVIDERS.containsKey(ExplorationMod.MINION.get()));
        var client = Minecraft.m_91087_();
        for (var model : List.of("brain", "think_tank_brine", "jar_fluid", "floating_candle"))
            assertFalse(client.m_91304_().getModel(ExplorationMod.id("block/" + model)).toString().contains("missing"), model);
        assertTrue(client.itemColors.containsKey(ExplorationMod.item("jar_seal_red")) && client.itemColors.containsKey(ExplorationMod.item("floating_candle_red")));
        assertTrue(client.blockColors.containsKey(ExplorationMod.block("floating_candle_red")));
    }

    @Test
    void langNamesEveryRegistration() throws Exception {
        new Fixture();
        try (var in = getClass().getResourceAsStream("/assets/obvabex/lang/en_us.json")) {
            var lang = JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
            for (var kind : List.of("item", "block", "enchantment", "effect", "entity")) {
                var registry = switch (kind) { case "item" -> ForgeRegistries.ITEMS; case "block" -> ForgeRegistries.BLOCKS; case "enchantment" -> ForgeRegistries.ENCHANTMENTS; case "effect" -> ForgeRegistries.MOB_EFFECTS; default -> ForgeRegistries.ENTITY_TYPES; };
                for (ResourceLocation id : registry.getKeys()) if (id.m_135827_().equals("obvabex"))
                    assertTrue(lang.has(kind + ".obvabex." + id.m_135815_()) || kind.equals("item") && lang.has("block.obvabex." + id.m_135815_()), id.toString());
            }
            for (var key : List.of("itemGroup.obvabex", "message.obvabex.empty_chest", "soulbrazier.invalidplayer", "soulbrazier.nopower", "soulbrazier.noWarp", "obvabex.bread4"))
                assertTrue(lang.has(key), key);
        }
    }

    @AfterEach
    void reset() {
        ExplorationConfig.FEATURES.values().forEach(v -> v.set(!v.path.equals("breadWand")));
        ResearchDefinitions.setDisplay(null);
        EffectiveSide.set(LogicalSide.SERVER);
    }

    @Test
    void researchFollowsItsOption() {
        new Fixture();
        assertFalse(ResearchCategories.isEnabled("obvabex:ROD_BREAD"));
        assertTrue(ResearchCategories.isEnabled("obvabex:METEORBOOTS"));
        ExplorationConfig.BREAD.set(true);
        ExplorationConfig.FEATURES.get("boots").set(false);
        assertTrue(ResearchCategories.isEnabled("obvabex:ROD_BREAD"));
        assertFalse(ResearchCategories.isEnabled("obvabex:METEORBOOTS") || ResearchCategories.isEnabled("obvabex:COMETBOOTS"));
    }

    @Test
    void clientSnapshotDecidesAlone() {
        new Fixture();
        EffectiveSide.set(LogicalSide.CLIENT);
        ExplorationConfig.FEATURES.get("thinkTank").set(false);
        assertFalse(ResearchCategories.isEnabled("obvabex:THINKTANK"));
        ResearchDefinitions.setDisplay(new ResearchDefinitions.Snapshot(JsonParser.parseString("{\"disabledResearch\":[\"obvabex:URN\"]}").getAsJsonObject()));
        assertFalse(ResearchCategories.isEnabled("obvabex:URN"));
        assertTrue(ResearchCategories.isEnabled("obvabex:THINKTANK"));
        assertTrue(ResearchCategories.isEnabled("obvabex:ROD_BREAD"));
    }
}
