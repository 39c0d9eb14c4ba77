// Stand-in for Forge 47.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
  private final IForgeRegistry<T> registry;
  private final String modid;
  private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
  private DeferredRegister(IForgeRegistry<T> registry, String modid) { this.registry = registry; this.modid = modid; }
  public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modid) { return new DeferredRegister<>(registry, modid); }
  @SuppressWarnings("unchecked") public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String modid) { return new DeferredRegister<>((IForgeRegistry<T>) ForgeRegistries.ALL.get(key.m_135782_()), modid); }
  @SuppressWarnings("unchecked") public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
    var object = new RegistryObject<T>(new ResourceLocation(modid, name));
    // A repeated name is only caught when the registry rejects it during the event, while Forge
    // throws here.
    entries.put(object, supplier);
    return (RegistryObject<I>) object;
  }
  public void register(IEventBus bus) {
    bus.addListener((RegisterEvent event) -> {
      if (event.getRegistry() != registry) return;
      entries.forEach((object, supplier) -> { object.value = supplier.get(); registry.register(object.getId(), object.value); });
    });
  }
}
