// Stand-in for Minecraft 1.20.1.
package net.minecraft.core;

import java.util.*;

/**
 * Accepts null elements, unlike Minecraft's NonNullList, which rejects them.
 */
public class NonNullList<E> extends ArrayList<E> {
  public static <E> NonNullList<E> m_122779_() { return new NonNullList<>(); }
  public static <E> NonNullList<E> withSize(int size, E fill) { var list = new NonNullList<E>(); list.addAll(Collections.nCopies(size, fill)); return list; }
}
