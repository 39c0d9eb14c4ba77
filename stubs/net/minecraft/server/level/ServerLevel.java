// Stand-in for Minecraft 1.20.1.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
  private final MinecraftServer server;
  private final DimensionDataStorage storage = new DimensionDataStorage();
  public ServerLevel(MinecraftServer server) { super(false); this.server = server; }
  public MinecraftServer m_7654_() { return server; }
  public DimensionDataStorage m_8895_() { return storage; }
  @Override public boolean m_7967_(Entity entity) { if (entity instanceof ServerPlayer player) server.m_6846_().m_11314_().add(player); return super.m_7967_(entity); }
  /**
   * Logs the particles and returns the count. Minecraft sends them to nearby players and returns
   * how many players received them.
   */
  public int m_8767_(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { log.add(String.format("particles %s x%d %.3f %.3f %.3f", particle, count, x, y, z)); return count; }
}
