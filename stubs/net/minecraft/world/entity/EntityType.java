// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
  public static final EntityType<Player> PLAYER = vanilla("player", Builder.<Player>of(null, MobCategory.MISC).m_20699_(0.6F, 1.8F));
  /**
   * No factory, so m_20615_ gives null for items, where the game builds an ItemEntity.
   */
  public static final EntityType<ItemEntity> ITEM = vanilla("item", Builder.<ItemEntity>of(null, MobCategory.MISC).m_20699_(0.25F, 0.25F));
  public static final EntityType<Creeper> CREEPER = vanilla("creeper", Builder.m_20704_(Creeper::new, MobCategory.MONSTER).m_20699_(0.6F, 1.7F));
  public static final EntityType<EnderMan> ENDERMAN = vanilla("enderman", Builder.m_20704_(EnderMan::new, MobCategory.MONSTER).m_20699_(0.6F, 2.9F));
  public static final EntityType<Zombie> ZOMBIE = vanilla("zombie", Builder.m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
  private final EntityFactory<T> factory;
  public final MobCategory category;
  public final float width, height;
  private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height) { this.factory = factory; this.category = category; this.width = width; this.height = height; }
  private static <T extends Entity> EntityType<T> vanilla(String id, Builder<T> builder) { var type = builder.m_20712_(id); ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(id), type); return type; }
  public T m_20615_(Level level) { return factory == null ? null : factory.create(this, level); }
  public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }
  public static class Builder<T extends Entity> {
    private final EntityFactory<T> factory;
    private final MobCategory category;
    private float width = 0.6F, height = 1.8F;
    private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }
    static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
    public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
    public Builder<T> m_20699_(float width, float height) { this.width = width; this.height = height; return this; }
    /**
     * The range is dropped; the game stores it as the tracking range.
     */
    public Builder<T> m_20702_(int range) { return this; }
    public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, category, width, height); }
  }
}
