// Stand-in for Mojang's DataFixerUpper.
package com.mojang.datafixers.types;

/**
 * Empty, unlike DataFixerUpper's Type.
 */
public abstract class Type<A> {}
