// Stand-in for Forge 47.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
  private static FMLJavaModLoadingContext current;
  private final IEventBus bus;
  public FMLJavaModLoadingContext(IEventBus bus) { this.bus = bus; current = this; }
  /**
   * Returns whichever context was constructed last, unlike Forge, which gives the context of the
   * mod that is currently loading.
   */
  public static FMLJavaModLoadingContext get() { return current; }
  public IEventBus getModEventBus() { return bus; }
}
