/*
 * Each test builds its own Fixture, taking a server from Host and its overworld, and adds a player
 * named dev. item and block call Host.load before reading the Forge registry, so tests can use
 * them in field initializers before any level exists.
 */
package obvabex;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fml.loading.Host;
import net.minecraftforge.registries.ForgeRegistries;

/** One loaded game for every test: a fresh server and overworld each, and a player standing in it. */
class Fixture {
    final MinecraftServer server = Host.server();
    final ServerLevel level = server.m_129783_();
    final ServerPlayer player = new ServerPlayer(level, "dev");

    /**
     * The player starts at block centre (0.5, 0, 0.5); tests place blocks at y -1 to put them
     * under its feet.
     */
    Fixture() { player.m_7678_(0.5, 0, 0.5, 0, 0); level.m_7967_(player); }

    static Item item(String id) { Host.load(); return ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(id)); }
    static Block block(String id) { Host.load(); return ForgeRegistries.BLOCKS.getValue(ResourceLocation.parse(id)); }
    void set(BlockPos pos, String block) { level.m_46597_(pos, block(block).m_49966_()); }
    /**
     * Runs whole server ticks in order; zero or a negative count does nothing.
     */
    void tick(int ticks) { for (int i = 0; i < ticks; i++) server.tick(); }

    /** Right-clicks the top of the block with the stack in the main hand. */
    InteractionResult use(ItemStack held, BlockPos pos) {
        // Overwrites whatever is in the main hand, so tests read the hand after use to see what it
        // became.
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        return player.useItemOn(pos, Direction.UP, InteractionHand.MAIN_HAND);
    }
}
