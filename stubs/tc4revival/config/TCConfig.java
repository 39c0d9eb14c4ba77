// Working replacement for the Thaumcraft 4 revival.
package tc4revival.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class TCConfig {
  public static final Server SERVER = new Server(new ForgeConfigSpec.Builder());
  private TCConfig() {}

  public static final class Server {
    public final ForgeConfigSpec.BooleanValue hardNodes;
    /**
     * The spec is never built or registered here, so no config file sets hardNodes.
     */
    Server(ForgeConfigSpec.Builder builder) { hardNodes = builder.define("hardNodes", false); }
  }
}
