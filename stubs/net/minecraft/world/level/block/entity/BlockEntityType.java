// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block.entity;

import java.util.Set;
import com.mojang.datafixers.types.Type;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockEntityType<T extends BlockEntity> {
  public static final BlockEntityType<ChestBlockEntity> CHEST = Builder.m_155273_(ChestBlockEntity::new, Blocks.f_50087_).m_58966_(null);
  static { ForgeRegistries.BLOCK_ENTITY_TYPES.register(new ResourceLocation("chest"), CHEST); }
  private final BlockEntitySupplier<? extends T> factory;
  public final Set<Block> validBlocks;
  private BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) { this.factory = factory; this.validBlocks = validBlocks; }
  public T create(BlockPos pos, BlockState state) { return factory.create(pos, state); }
  public interface BlockEntitySupplier<T extends BlockEntity> { T create(BlockPos pos, BlockState state); }
  public static final class Builder<T extends BlockEntity> {
    private final BlockEntitySupplier<? extends T> factory;
    private final Set<Block> blocks;
    private Builder(BlockEntitySupplier<? extends T> factory, Set<Block> blocks) { this.factory = factory; this.blocks = blocks; }
    public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... blocks) { return new Builder<>(factory, Set.of(blocks)); }
    /**
     * The data-fixer type argument is ignored, where Minecraft keeps it on the type.
     */
    public BlockEntityType<T> m_58966_(Type<?> type) { return new BlockEntityType<>(factory, blocks); }
  }
}
