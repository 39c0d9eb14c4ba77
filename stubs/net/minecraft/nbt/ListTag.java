// Stand-in for Minecraft 1.20.1.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Accepts mixed element types, unlike Minecraft's ListTag.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
  @Override public ListTag copy() { var out = new ListTag(); forEach(t -> out.add(t.copy())); return out; }
}
