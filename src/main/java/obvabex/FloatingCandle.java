/*
 * Dyed, glowing decorative block drawn through its CandleEntity with an animated entity render
 * shape. Its properties copy those of Blocks.f_152482_, add m_60910_() and give every state light
 * level 14. The static bob offset is used here to raise the flame particles with the candle's
 * floating height.
 */
package obvabex;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class FloatingCandle extends BaseEntityBlock {

    public final DyeColor color;

    public FloatingCandle(DyeColor color) {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_152482_)
                .m_60910_().m_60953_(s -> 14));
        this.color = color;
    }

    @Override
    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel,
                              BlockPos pPos, CollisionContext pContext) {
        // A 4 by 10 by 4 box from 6 to 10 on x and z and 5 to 15 on y, in sixteenths of a block.
        return m_49796_(6.0D, 5.0D, 6.0D, 10.0D, 15.0D, 10.0D);
    }

    @Override
    public boolean m_7898_(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        // Placement always succeeds, whatever lies below.
        return true;
    }

    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new CandleEntity(pos, state);
    }

    /**
     * Amplitude 0.2 with a period of 60π ≈ 188 ticks; the phase adds (x+y+z)*10 so neighbours are
     * out of step. Position sum 3 at tick 15 gives 0.2*sin(1.5) ≈ 0.2.
     */
    public static float bob(BlockPos pos, float ticks) {
        return 0.2F * (float)Math.sin(((pos.m_123341_() + pos.m_123342_() + pos.m_123343_()) * 10 + ticks) / 30.0F);
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Level time from m_46467_ drives bob, so the flame tracks the height for that time; a
        // smoke particle rises at 0.015 in one call out of five.
        var bob = bob(pos, level.m_46467_());
        level.m_7106_(ParticleTypes.f_175834_, pos.m_123341_() + 0.5D,
                pos.m_123342_() + 0.875D + bob, pos.m_123343_() + 0.5D, 0.0D, 0.0D, 0.0D);
        if (random.m_188503_(5) == 0) {
            level.m_7106_(ParticleTypes.f_123762_, pos.m_123341_() + 0.5D,
                    pos.m_123342_() + 0.94D + bob, pos.m_123343_() + 0.5D, 0.0D, 0.015D, 0.0D);
        }
    }
}
