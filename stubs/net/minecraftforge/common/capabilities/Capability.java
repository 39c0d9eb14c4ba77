// Stand-in for Forge 47.
package net.minecraftforge.common.capabilities;

public record Capability<T>(String name) {}
