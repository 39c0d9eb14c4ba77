// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.AABB;

// Block states and entities by position (unset is air), entities, game time; engine-only effects go to log.
public class Level implements LevelReader, BlockAndTintGetter {
  public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(new ResourceLocation("dimension"), new ResourceLocation("overworld"));
  public final RandomSource f_46441_ = RandomSource.create(0);
  public final boolean f_46443_;
  public final List<String> log = new ArrayList<>();
  protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
  protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
  protected final List<Entity> entities = new ArrayList<>();
  protected long gameTime;
  public Level(boolean clientSide) { f_46443_ = clientSide; }
  public long m_46467_() { return gameTime; }
  public ResourceKey<Level> m_46472_() { return OVERWORLD; }
  public RegistryAccess m_9598_() { return RegistryAccess.DATA; }
  @Override public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }
  @Override public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
  /**
   * Any water state reads as a full source here, and lava gives no fluid; in the game water with a
   * nonzero level is flowing.
   */
  @Override public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60713_(Blocks.f_49990_) ? new FluidState(Fluids.f_76193_, true) : FluidState.EMPTY; }
  public List<BlockEntity> blockEntities() { return List.copyOf(blockEntities.values()); }
  public List<Entity> entities() { return List.copyOf(entities); }
  public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
    pos = pos.m_7949_();
    var old = m_8055_(pos);
    if (old.equals(state)) return false;
    // The game also calls the new state's onPlace after this onRemove; this method calls no
    // onPlace.
    old.m_60734_().m_6810_(old, this, pos, state, false);
    if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state);
    var existing = blockEntities.get(pos);
    if (existing != null) existing.setBlockState(state);
    else if (state.m_60734_() instanceof EntityBlock block) {
      var entity = block.m_142194_(pos, state);
      entity.setLevel(this);
      blockEntities.put(pos, entity);
      entity.onLoad();
    }
    for (var d : Direction.values()) { var n = pos.m_121945_(d); var ns = m_8055_(n); ns.m_60734_().m_6861_(ns, this, n, state.m_60734_(), pos, false); }
    return true;
  }
  public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }
  /**
   * The game leaves the position's fluid behind, so a waterlogged block turns to water; here it
   * always becomes air.
   */
  public boolean m_7471_(BlockPos pos, boolean moving) { return m_7731_(pos, Blocks.AIR.m_49966_(), 3); }
  public boolean destroyBlock(BlockPos pos) { return m_7471_(pos, false); }
  public void removeBlockEntity(BlockPos pos) { var entity = blockEntities.remove(pos); if (entity != null) entity.setRemoved(); }
  public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
  public boolean m_7966_(Player player, BlockPos pos) { return true; }
  /**
   * The game counts any redstone signal from a neighbour; here only an adjacent redstone block
   * powers the position.
   */
  public boolean m_276867_(BlockPos pos) { for (var d : Direction.values()) if (m_8055_(pos.m_121945_(d)).m_60713_(Blocks.byId("redstone_block"))) return true; return false; }
  public void m_186460_(BlockPos pos, Block block, int delay) { log.add("scheduled " + block + " at " + pos + " in " + delay); }
  public boolean m_7967_(Entity entity) { entities.add(entity); return true; }
  public void removeEntity(Entity entity) { entities.remove(entity); }
  public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) { return entities.stream().filter(e -> type.isInstance(e) && !e.isRemoved() && e.m_20191_().m_82381_(box)).map(type::cast).filter(filter).toList(); }
  public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }
  public Player m_46003_(UUID id) { return entities.stream().filter(e -> e instanceof Player && e.m_20148_().equals(id)).map(Player.class::cast).findFirst().orElse(null); }
  public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { log.add(String.format("particle %s %.3f %.3f %.3f", particle, x, y, z)); }
  public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { log.add("sound " + sound + " at " + pos); }
  public Explosion m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) { log.add(String.format("explosion %.1f at %.2f %.2f %.2f", radius, x, y, z)); return new Explosion(x, y, z, radius); }
  public record Explosion(double x, double y, double z, float radius) {}
  public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }
  @SuppressWarnings({"unchecked", "rawtypes"}) public void tick() {
    gameTime++;
    // The game ticks entities before block entities; here block entities tick first.
    for (var entity : blockEntities()) if (!entity.m_58901_() && entity.m_58900_().m_60734_() instanceof EntityBlock block) {
      BlockEntityTicker ticker = block.m_142354_(this, entity.m_58900_(), (net.minecraft.world.level.block.entity.BlockEntityType) entity.m_58903_());
      if (ticker != null) ticker.tick(this, entity.m_58899_(), entity.m_58900_(), entity);
    }
    for (var entity : entities()) if (!entity.isRemoved()) entity.m_8119_();
  }
}
