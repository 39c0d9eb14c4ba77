// Stand-in for Forge 47.
package net.minecraftforge.common;

import java.util.*;

// Values keep their defaults (no config file); set is open to tests.
public class ForgeConfigSpec {
  public final List<ConfigValue<?>> values;
  private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = List.copyOf(values); }
  public static class Builder {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private String comment;
    public Builder comment(String comment) { this.comment = comment; return this; }
    public BooleanValue define(String path, boolean value) { var out = new BooleanValue(path, comment, value); comment = null; values.add(out); return out; }
    public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
  }
  public static class ConfigValue<T> {
    public final String path, comment;
    private T value;
    ConfigValue(String path, String comment, T value) { this.path = path; this.comment = comment; this.value = value; }
    public T get() { return value; }
    public void set(T value) { this.value = value; }
  }
  public static class BooleanValue extends ConfigValue<Boolean> {
    BooleanValue(String path, String comment, boolean value) { super(path, comment, value); }
  }
}
