// Stand-in for Forge 47.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.*;

public class LazyOptional<T> {
  private Supplier<T> supplier;
  private T value;
  private LazyOptional(Supplier<T> supplier) { this.supplier = supplier; }
  public static <T> LazyOptional<T> of(Supplier<T> supplier) { return new LazyOptional<>(supplier); }
  public static <T> LazyOptional<T> empty() { return new LazyOptional<>(null); }
  /**
   * When the supplier returns null, this gives an empty result and asks the supplier again on the
   * next call, unlike Forge, which throws an IllegalStateException.
   */
  public Optional<T> resolve() { if (value == null && supplier != null) value = supplier.get(); return supplier == null ? Optional.empty() : Optional.ofNullable(value); }
  @SuppressWarnings("unchecked") public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }
  public boolean isPresent() { return supplier != null; }
  public T orElse(T other) { return resolve().orElse(other); }
  public void ifPresent(Consumer<? super T> consumer) { resolve().ifPresent(consumer); }
  public <U> Optional<U> map(Function<? super T, ? extends U> mapper) { return resolve().map(mapper); }
  public void invalidate() { supplier = null; value = null; }
}
