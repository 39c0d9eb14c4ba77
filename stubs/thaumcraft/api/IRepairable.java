// Working replacement for the Thaumcraft 4 revival API.
package thaumcraft.api;

public interface IRepairable {}
