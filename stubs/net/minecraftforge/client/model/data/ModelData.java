// Stand-in for Forge 47.
package net.minecraftforge.client.model.data;

public final class ModelData {
  public static final ModelData EMPTY = new ModelData();

  private ModelData() {}
}
