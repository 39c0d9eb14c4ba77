// Working replacement for the Thaumcraft 4 revival.
package tc4revival.client;

import net.minecraft.client.renderer.entity.*;
import tc4revival.content.SmallTaintacleEntity;

// A taintacle drawn as a column of segments of the given count and scale; the host draws no entities.
public class TaintacleRenderer extends EntityRenderer<SmallTaintacleEntity> {
  public final int segments;
  public final float scale;

  public TaintacleRenderer(EntityRendererProvider.Context context, int segments, float scale) { super(context); this.segments = segments; this.scale = scale; }
}
