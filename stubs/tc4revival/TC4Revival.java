// Working replacement for the Thaumcraft 4 revival.
package tc4revival;

import java.util.function.BiFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraftforge.registries.ForgeRegistries;
import tc4revival.content.*;

// The revival's own things, put into the Forge registries under thaumcraft: by register().
public final class TC4Revival {
  public static final Block ESSENTIA_JAR = new EntityHolderBlock(Blocks.f_50058_, EssentiaJarBlockEntity::new);
  public static final Block CRUCIBLE = new EntityHolderBlock(Blocks.f_50069_, CrucibleBlockEntity::new);
  public static final Block ESSENTIA_TUBE = new EntityHolderBlock(Blocks.f_50058_, EssentiaTubeBlockEntity::new);
  public static final Block AURA_NODE = new EntityHolderBlock(Blocks.f_50058_, AuraNodeBlockEntity::new);
  public static final Block FLUX_GOO = new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_).m_60955_());
  public static final Block TAINT_FIBRE = new TaintFibreBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_).m_60910_().m_60955_());
  public static final CastingWandItem WAND = new CastingWandItem(new Item.Properties().m_41487_(1));
  public static final BlockEntityType<EssentiaJarBlockEntity> ESSENTIA_JAR_TYPE = BlockEntityType.Builder.m_155273_(EssentiaJarBlockEntity::new, ESSENTIA_JAR).m_58966_(null);
  public static final BlockEntityType<CrucibleBlockEntity> CRUCIBLE_TYPE = BlockEntityType.Builder.m_155273_(CrucibleBlockEntity::new, CRUCIBLE).m_58966_(null);
  public static final BlockEntityType<EssentiaTubeBlockEntity> ESSENTIA_TUBE_TYPE = BlockEntityType.Builder.m_155273_(EssentiaTubeBlockEntity::new, ESSENTIA_TUBE).m_58966_(null);
  public static final BlockEntityType<AuraNodeBlockEntity> AURA_NODE_TYPE = BlockEntityType.Builder.m_155273_(AuraNodeBlockEntity::new, AURA_NODE).m_58966_(null);
  public static final EntityType<SmallTaintacleEntity> SMALL_TAINTACLE = EntityType.Builder.<SmallTaintacleEntity>m_20704_(SmallTaintacleEntity::new, MobCategory.MONSTER).m_20699_(0.6F, 1.0F).m_20712_("thaumcraft:small_taintacle");
  public static final EntityType<AspectOrbEntity> ASPECT_ORB = EntityType.Builder.<AspectOrbEntity>m_20704_(AspectOrbEntity::new, MobCategory.MISC).m_20699_(0.125F, 0.125F).m_20712_("thaumcraft:aspect_orb");
  private static boolean registered;
  private TC4Revival() {}

  public static void register() {
    if (registered) return;
    registered = true;
    for (var name : new String[] {"knowledge_fragment", "zombie_brain", "tainted_tendril", "tainted_goo"}) ForgeRegistries.ITEMS.register(id(name), new Item(name.equals("zombie_brain") ? new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(0.2F).m_38767_()) : new Item.Properties()));
    ForgeRegistries.ITEMS.register(id("wand"), WAND);
    for (var block : new Object[][] {{"essentia_jar", ESSENTIA_JAR, ESSENTIA_JAR_TYPE}, {"crucible", CRUCIBLE, CRUCIBLE_TYPE}, {"aura_node", AURA_NODE, AURA_NODE_TYPE}, {"tube", ESSENTIA_TUBE, ESSENTIA_TUBE_TYPE}, {"flux_goo", FLUX_GOO}, {"taint_fibre", TAINT_FIBRE}}) {
      ForgeRegistries.BLOCKS.register(id((String) block[0]), (Block) block[1]);
      if (block.length > 2) ForgeRegistries.BLOCK_ENTITY_TYPES.register(id((String) block[0]), (BlockEntityType<?>) block[2]);
    }
    ForgeRegistries.ENTITY_TYPES.register(id("small_taintacle"), SMALL_TAINTACLE);
    ForgeRegistries.ENTITY_TYPES.register(id("aspect_orb"), ASPECT_ORB);
    ForgeRegistries.MOB_EFFECTS.register(id("flux_taint"), new MobEffect(MobEffectCategory.HARMFUL, 0x663399) {});
    ForgeRegistries.SOUND_EVENTS.register(id("tentacle"), TCSounds.TENTACLE.get());
  }

  private static ResourceLocation id(String path) { return new ResourceLocation("thaumcraft", path); }

  // A revival block that carries a block entity made by its factory.
  public static final class EntityHolderBlock extends BaseEntityBlock {
    private final BiFunction<BlockPos, BlockState, BlockEntity> factory;
    public EntityHolderBlock(Block copied, BiFunction<BlockPos, BlockState, BlockEntity> factory) { super(BlockBehaviour.Properties.m_60926_(copied).m_60955_()); this.factory = factory; }
    @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return factory.apply(pos, state); }
  }
}
