// Stand-in for Forge 47.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
  private record Listener(Class<?> type, Consumer<Event> call) {}
  private final List<Listener> listeners = new ArrayList<>();
  @Override public void register(Object target) {
    var type = target instanceof Class<?> c ? c : target.getClass();
    for (Method method : type.getMethods()) {
      if (!method.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(method.getModifiers()) != target instanceof Class || method.getParameterCount() != 1) continue;
      Object owner = target instanceof Class ? null : target;
      listeners.add(new Listener(method.getParameterTypes()[0], event -> {
        try { method.invoke(owner, event); }
        catch (InvocationTargetException e) { throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause()); }
        catch (IllegalAccessException e) { throw new IllegalStateException(e); }
      }));
    }
  }
  @SuppressWarnings("unchecked") @Override public <T extends Event> void addListener(Consumer<T> listener) { listeners.add(new Listener(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), e -> listener.accept((T) e))); }
  @Override public boolean post(Event event) {
    // Every matching listener runs in the order it was added, even after a cancel; Forge sorts
    // listeners by priority and skips those not marked to receive canceled events.
    for (var listener : List.copyOf(listeners)) if (listener.type.isInstance(event)) listener.call.accept(event);
    return event.isCanceled();
  }
}
