// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
  public ClientLevel() { super(true); }
  /**
   * Animates every stored block each tick; the game animates random positions near the player
   * instead.
   */
  @Override public void tick() { super.tick(); new HashMap<>(blocks).forEach((pos, s) -> s.m_60734_().m_214162_(s, this, pos, f_46441_)); }
}
