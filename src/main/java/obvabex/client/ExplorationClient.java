/*
 * Client-side wiring and rendering. It registers the think tank screen, the block entity and
 * minion renderers, extra block models, and item and block tints. Shared static helpers draw a
 * registered model with an RGB tint, an item in the fixed display context, or a jar fluid scaled
 * by amount. BoundRenderer, CandleRenderer and MachineRenderer all draw through these helpers. The
 * seal tint handler reads the "network" tag that BoundRenderer writes onto the seal stacks it
 * displays, which is what inverts their colour.
 */
package obvabex.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.model.BookModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.Material;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.RegistryObject;

import tc4revival.client.TaintacleRenderer;

import obvabex.BoundBlock;
import obvabex.BoundEntity;
import obvabex.CandleEntity;
import obvabex.ExplorationMod;
import obvabex.FloatingCandle;
import obvabex.MachineEntity;
import obvabex.SealItem;
import obvabex.ThinkTankMenu;

/**
 * Subscribes to the mod event bus only on the client distribution, so the rendering classes are
 * never touched on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = ExplorationMod.ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ExplorationClient {
    /**
     * Screen registration is queued with enqueueWork rather than run directly inside the setup
     * event.
     */
    @SubscribeEvent
    public static void setup(FMLClientSetupEvent event) { event.enqueueWork(() -> MenuScreens.m_96206_(ExplorationMod.THINK_MENU.get(), ThinkScreen::new)); }

    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
        // The candle renderer takes no context and keeps no model parts. The minion reuses
        // TaintacleRenderer with the arguments 6 and 0.2F.
        event.registerBlockEntityRenderer(ExplorationMod.MACHINE.get(), MachineRenderer::new);
        event.registerBlockEntityRenderer(ExplorationMod.BOUND.get(), BoundRenderer::new);
        event.registerBlockEntityRenderer(ExplorationMod.CANDLE.get(), context -> new CandleRenderer());
        event.registerEntityRenderer(ExplorationMod.MINION.get(), context -> new TaintacleRenderer(context, 6, 0.2F));
    }

    /**
     * These models are not tied to any block state, so they must be registered here before model()
     * can look them up by id.
     */
    @SubscribeEvent
    public static void models(ModelEvent.RegisterAdditional event) { for (String name : new String[]{"brain", "think_tank_brine", "jar_fluid", "floating_candle"}) event.register(ExplorationMod.id("block/" + name)); }

    @SubscribeEvent
    public static void itemColors(RegisterColorHandlersEvent.Item event) {
        for (RegistryObject<Item> entry : ExplorationMod.ITEM.values()) {
            Item item = entry.get();
            // Layer 1 is inverted when the stack is renamed or the tag has a "network" key. The &&
            // binds tighter than ||, so the hasTag check guards only the tag lookup.
            if (item instanceof SealItem seal) event.register((stack, tint) -> tint == 1 && (stack.m_41788_() || stack.m_41782_() && stack.m_41783_().m_128441_("network")) ? seal.color.m_41071_() ^ 0xFFFFFF : seal.color.m_41071_(), item);
            // Candle items tint every layer with the candle's dye colour and ignore the tint
            // index.
            if (item instanceof BlockItem block && block.m_40614_() instanceof FloatingCandle candle) event.register((stack, tint) -> candle.color.m_41071_(), item);
        }
    }

    @SubscribeEvent
    public static void blockColors(RegisterColorHandlersEvent.Block event) {
        // Registers the matching block tint for each FloatingCandle block, again ignoring the tint
        // index.
        for (RegistryObject<Block> entry : ExplorationMod.BLOCK.values()) if (entry.get() instanceof FloatingCandle candle) event.register((state, level, pos, tint) -> candle.color.m_41071_(), candle);
    }

    /**
     * Looks up one of the extra models registered above and renders it with the given colour split
     * into 0–1 floats. For example, 0x800080 becomes red 128/255, green 0 and blue 128/255.
     */
    static void model(String name, PoseStack pose, MultiBufferSource buffers, int light, int overlay, int color, boolean translucent) {
        Minecraft minecraft = Minecraft.m_91087_();
        BakedModel model = minecraft.m_91304_().getModel(ExplorationMod.id("block/" + name));
        // The translucent flag picks both the render type and the buffer sheet, so the two always
        // stay paired.
        RenderType layer = translucent ? RenderType.m_110466_() : RenderType.m_110463_();
        minecraft.m_91289_().m_110937_().renderModel(pose.m_85850_(), buffers.m_6299_(translucent ? Sheets.m_110792_() : Sheets.m_110790_()), null, model, ((color >> 16) & 0xFF) / 255F, ((color >> 8) & 0xFF) / 255F, (color & 0xFF) / 255F, light, overlay, ModelData.EMPTY, layer);
    }

    static void item(ItemStack stack, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        // Renders with the FIXED display context, the one item frames use, and passes the client
        // level for model overrides.
        Minecraft.m_91087_().m_91291_().m_269128_(stack, ItemDisplayContext.FIXED, light, overlay, pose, buffers, Minecraft.m_91087_().f_91073_, 0);
    }

    /**
     * Scales the jar fluid model vertically by amount/64, capped at 1. For example, 32 gives half
     * height and 64 or more gives full height.
     */
    static void fluid(int amount, int color, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        pose.m_85836_();
        // Moving up by 1/16, scaling, then moving back makes the scale pivot at y = 1/16, so the
        // fluid's bottom stays put while only its top moves.
        pose.m_252880_(0, 0.0625F, 0);
        pose.m_85841_(1, Math.min(1, amount / 64F), 1);
        pose.m_252880_(0, -0.0625F, 0);
        model("jar_fluid", pose, buffers, light, overlay, color, true);
        // Matches the push above, so callers get their pose back unchanged.
        pose.m_85849_();
    }

    public static class ThinkScreen extends AbstractContainerScreen<ThinkTankMenu> {
        public ThinkScreen(ThinkTankMenu menu, Inventory inventory, Component title) { super(menu, inventory, title); }
        protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
            var texture = ExplorationMod.id("textures/gui/thinktank.png");
            graphics.m_280218_(texture, this.f_97735_, this.f_97736_, 0, 0, f_97726_, f_97727_);
            // Draws the progress bar from texture region (198, 11), 32 wide. Its height is
            // progress*28/200 using integer division, capped at 28; progress 100 gives 14 pixels.
            graphics.m_280218_(texture, f_97735_ + 91, f_97736_ + 24, 198, 11, 32, Math.min(28, f_97732_.progress * 28 / 200));
        }
        /**
         * Left empty so the default title and inventory labels are not drawn.
         */
        protected void m_280003_(GuiGraphics graphics, int x, int y) {}
        /**
         * The background is drawn before super so it sits underneath, and the tooltip after so it
         * draws on top.
         */
        public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { m_280273_(graphics); super.m_88315_(graphics, mouseX, mouseY, partialTick); m_280072_(graphics, mouseX, mouseY); }
    }

    public static class CandleRenderer implements BlockEntityRenderer<CandleEntity> {
        public void m_6922_(CandleEntity entity, float partialTick, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
            // Moves the candle up or down by FloatingCandle.bob, using its position and the
            // interpolated game time, so candles bob smoothly between ticks.
            pose.m_85836_(); pose.m_252880_(0, FloatingCandle.bob(entity.m_58899_(), entity.m_58904_().m_46467_() + partialTick), 0);
            model("floating_candle", pose, buffers, light, overlay, ((FloatingCandle) entity.m_58900_().m_60734_()).color.m_41071_(), false); pose.m_85849_();
        }
    }

    public static class BoundRenderer implements BlockEntityRenderer<BoundEntity> {
        /**
         * Uses the standard chest texture together with the parts of the standard chest model
         * layer taken in the constructor.
         */
        private static final Material CHEST = new Material(Sheets.f_110740_, new ResourceLocation("minecraft", "entity/chest/normal"));
        private final ModelPart bottom, lid, lock;

        public BoundRenderer(BlockEntityRendererProvider.Context context) {
            var root = context.m_173582_(ModelLayers.f_171275_);
            bottom = root.m_171324_("bottom"); lid = root.m_171324_("lid"); lock = root.m_171324_("lock");
        }

        public void m_6922_(BoundEntity entity, float partialTick, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
            pose.m_85836_();
            // Jars draw only their fluid, and only when an aspect is set and the amount is
            // positive. Other bound blocks draw as a chest.
            if (entity.isJar()) { if (entity.aspect() != null && entity.amount() > 0) fluid(entity.amount(), entity.aspect().color(), pose, buffers, light, overlay); }
            else {
                // Rotates about the block centre according to the FACING property, so the chest
                // model faces the block's direction.
                pose.m_85837_(0.5, 0.5, 0.5); pose.m_252781_(Axis.f_252436_.m_252977_(-entity.m_58900_().m_61143_(BoundBlock.FACING).m_122435_())); pose.m_85837_(-0.5, -0.5, -0.5);
                // The lid angle is interpolated across ticks and then eased with 1 - (1 - t)^3.
                // For example, t = 0.5 becomes 0.875, so the lid opens quickly and slows near
                // fully open, at a quarter turn. The lock shares the lid's angle so it stays
                // attached.
                float lidAngle = Mth.m_14179_(partialTick, entity.previousLid, entity.lid); lidAngle = 1 - (1 - lidAngle) * (1 - lidAngle) * (1 - lidAngle); lid.f_104203_ = lock.f_104203_ = -(lidAngle * 3.1415927F / 2.0F);
                var buffer = CHEST.m_119194_(buffers, RenderType::m_110452_);
                bottom.m_104301_(pose, buffer, light, overlay); lid.m_104301_(pose, buffer, light, overlay); lock.m_104301_(pose, buffer, light, overlay);
            }
            // Draws a flattened seal on each of the four horizontal sides. Jar seals sit higher
            // and nearer the centre than chest seals, at depth 0.316 versus 0.442.
            for (Direction side : Direction.Plane.HORIZONTAL) {
                pose.m_85836_(); pose.m_85837_(0.5, entity.isJar() ? 0.35 : 0.28, 0.5); pose.m_252781_(Axis.f_252436_.m_252977_(-side.m_122435_())); pose.m_85837_(0, 0, entity.isJar() ? 0.316 : 0.442); pose.m_85841_(0.22F, 0.22F, 0.01F);
                // A new seal stack is built every frame and given the block's network. The seal
                // tint handler checks for that "network" key and inverts layer 1 to match.
                ItemStack display = new ItemStack(ExplorationMod.item((entity.isJar() ? "jar" : "chest") + "_seal_" + DyeColor.m_41053_(entity.color).m_41065_())); display.m_41784_().m_128359_("network", entity.network);
                item(display, pose, buffers, light, overlay); pose.m_85849_();
            }
            // Closes the push made at the start of the method, after both the body and the seals
            // have been drawn.
            pose.m_85849_();
        }
    }

    /**
     * Chooses what to draw from the entity's kind string. Kinds other than the three handled draw
     * nothing.
     */
    public static class MachineRenderer implements BlockEntityRenderer<MachineEntity> {
        private static final ResourceLocation BOOK = new ResourceLocation("minecraft", "textures/entity/enchanting_table_book.png");
        private final BookModel book;
        public MachineRenderer(BlockEntityRendererProvider.Context context) { book = new BookModel(context.m_173582_(ModelLayers.f_171271_)); }

        public void m_6922_(MachineEntity entity, float partialTick, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
            float time = entity.m_58904_().m_46467_() + partialTick;
            if (entity.kind().equals("think_tank")) {
                float spin = entity.rotationTicks + partialTick;
                for (int i = 0; i < 3; i++) {
                    // Three brains orbit 120 degrees apart as spin grows. Each bobs on a sine wave
                    // with its own phase offset of 9.32*i and rises by warmup/160.
                    pose.m_85836_(); pose.m_85837_(0.5, 0.48 + Math.sin((time + 9.32 * i) / 14) * 0.03 + entity.warmup / 160F, 0.5); pose.m_252781_(Axis.f_252436_.m_252977_(spin * 2 + i * 120)); pose.m_85837_(0, 0, -0.266); pose.m_85841_(0.3F, 0.3F, 0.3F); model("brain", pose, buffers, light, overlay, 0xFFFFFF, false); pose.m_85849_();
                }
                // The brine is drawn at the block origin with no transform and as translucent, so
                // the brains show through it.
                model("think_tank_brine", pose, buffers, light, overlay, 0xFFFFFF, true);
                // Books appear only while warmup is positive: 4 at radius 1.4 when space is 0,
                // otherwise 6 at radius 2, spaced 360/count degrees apart. Alternate books bob in
                // opposite directions.
                if (entity.warmup > 0) for (int i = 0, count = entity.space == 0 ? 4 : 6; i < count; i++) {
                    pose.m_85836_(); pose.m_85837_(0.5, 0.55 + Math.sin(time / 28) * (i % 2 == 0 ? 0.24 : -0.24), 0.5); pose.m_252781_(Axis.f_252436_.m_252977_(-spin * 2 + 360F / count * i)); pose.m_85837_(entity.space == 0 ? -1.4 : -2, 0, 0); pose.m_252781_(Axis.f_252403_.m_252977_(70));
                    // Each book's animation value comes from (spin + i) mod 7 over 7, so the books
                    // are offset from one another. The last render argument grows with warmup/40.
                    book.m_102292_(time, ((spin + i) % 7) / 7F, 0, 0.75F); book.m_102316_(pose, buffers.m_6299_(RenderType.m_110473_(BOOK)), light, overlay, 1, 1, 1, entity.warmup / 40F); pose.m_85849_();
                }
            } else if (entity.kind().equals("replicator")) {
                // Shows the stack in slot 1, falling back to the template when that slot is empty.
                // Nothing is drawn if both are empty.
                ItemStack show = entity.items.getStackInSlot(1).m_41619_() ? entity.template : entity.items.getStackInSlot(1);
                if (!show.m_41619_()) { pose.m_85836_(); pose.m_85837_(0.5, 1.3 + Math.sin(time / 10) * 0.04, 0.5); pose.m_252781_(Axis.f_252436_.m_252977_(time * 2)); pose.m_85841_(0.6F, 0.6F, 0.6F); item(show, pose, buffers, light, overlay); pose.m_85849_(); }
            } else if (entity.kind().equals("trash_jar") && entity.amount() > 0) fluid(entity.amount(), entity.aspect().color(), pose, buffers, light, overlay);
        }
    }
}
