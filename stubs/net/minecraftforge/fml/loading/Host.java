// Stand-in for Forge 47.
package net.minecraftforge.fml.loading;

import java.io.*;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Pattern;
import net.minecraft.locale.Language;
import net.minecraft.server.*;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;

// The loader and host main: loads the mod once per JVM as a physical client would, and makes servers.
public final class Host {
  public static String modId;
  public static Object mod;
  public static IEventBus modBus;
  private static final String[] CLIENT_EVENTS = {"net.minecraftforge.client.event.EntityRenderersEvent$RegisterRenderers", "net.minecraftforge.client.event.ModelEvent$RegisterAdditional",
    "net.minecraftforge.client.event.RegisterColorHandlersEvent$Block", "net.minecraftforge.client.event.RegisterColorHandlersEvent$Item"};

  public static synchronized void load() {
    if (mod != null) return;
    try {
      var toml = Path.of(Host.class.getClassLoader().getResource("META-INF/mods.toml").toURI());
      var matcher = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(toml, StandardCharsets.UTF_8));
      if (!matcher.find()) throw new IllegalStateException("mods.toml names no modId");
      modId = matcher.group(1);
      Bootstrap.bootStrap();
      Class.forName("tc4revival.TC4Revival").getMethod("register").invoke(null);
      Language.load(modId);
      var classes = classes(toml.getParent().getParent());
      var main = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId)).findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(" + modId + ")"));
      var root = main.getPackageName();
      modBus = new EventBus();
      new FMLJavaModLoadingContext(modBus);
      ModLoadingContext.get().modId = modId;
      for (var c : classes) {
        var s = c.getPackageName().startsWith(root) ? c.getAnnotation(Mod.EventBusSubscriber.class) : null;
        // Only CLIENT subscribers whose modid names this mod exactly are registered, so one that
        // leaves modid empty is skipped where Forge would use the mod's id.
        if (s != null && s.modid().equals(modId) && List.of(s.value()).contains(Dist.CLIENT)) (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
      }
      mod = main.getConstructor().newInstance();
      for (var registry : ForgeRegistries.ALL.values()) modBus.post(new RegisterEvent(registry));
      modBus.post(new EntityAttributeCreationEvent());
      dispatch(new FMLCommonSetupEvent());
      dispatch(new FMLClientSetupEvent());
      for (var name : CLIENT_EVENTS) modBus.post((Event) Class.forName(name).getConstructor().newInstance());
    } catch (ReflectiveOperationException | URISyntaxException e) { throw new IllegalStateException(e); }
    catch (IOException e) { throw new UncheckedIOException(e); }
  }

  /**
   * Enqueued tasks run in order on this thread right after the post, while Forge posts setup
   * events to mods in parallel.
   */
  private static void dispatch(ParallelDispatchEvent event) { modBus.post(event); event.work.forEach(Runnable::run); }

  private static List<Class<?>> classes(Path root) throws IOException, ClassNotFoundException {
    var out = new ArrayList<Class<?>>();
    try (var files = Files.walk(root)) {
      for (var file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
        var name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
        out.add(Class.forName(name, false, Host.class.getClassLoader()));
      }
    }
    return out;
  }

  public static MinecraftServer server() { load(); return new MinecraftServer(); }

  public static void main(String[] args) {
    load();
    var server = server();
    for (int i = 0; i < 20; i++) server.tick();
    ForgeRegistries.ALL.forEach((name, registry) -> {
      var ids = registry.getKeys().stream().filter(id -> id.m_135827_().equals(modId)).map(Object::toString).toList();
      if (!ids.isEmpty()) System.out.println(name.m_135815_() + ": " + ids.size() + " " + ids);
    });
    System.out.println("overworld ticked to " + server.m_129783_().m_46467_());
  }
}
