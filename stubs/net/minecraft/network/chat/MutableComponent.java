// Stand-in for Minecraft 1.20.1.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
  private final String text, key;
  private final Object[] args;
  private final List<Component> siblings = new ArrayList<>();
  MutableComponent(String text, String key, Object[] args) { this.text = text; this.key = key; this.args = args; }
  public String key() { return key; }
  public List<Object> args() { return Arrays.asList(args); }
  public MutableComponent m_7220_(Component other) { siblings.add(other); return this; }
  public MutableComponent m_130946_(String other) { return m_7220_(Component.m_237113_(other)); }
  @Override public String getString() {
    // A malformed format string throws here, where Minecraft shows the text unformatted.
    var out = new StringBuilder(text != null ? text : String.format(Language.get(key), Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray()));
    siblings.forEach(s -> out.append(s.getString()));
    return out.toString();
  }
  @Override public String toString() { return getString(); }
}
