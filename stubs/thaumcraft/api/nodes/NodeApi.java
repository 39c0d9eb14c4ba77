// Working replacement for the Thaumcraft 4 revival API.
package thaumcraft.api.nodes;

import tc4revival.aspect.TCAspects;
import tc4revival.content.AuraNodeBlockEntity;
import thaumcraft.api.aspects.Aspect;

public final class NodeApi {
  private NodeApi() {}

  // Removes n of the aspect only when the node holds that many.
  public static boolean take(AuraNodeBlockEntity node, Aspect aspect, int n) {
    if (node == null || aspect == null || n <= 0) return false;
    var a = TCAspects.catalog().require(aspect.getTag());
    if (node.aspects().amount(a) < n) return false;
    node.aspects().remove(a, n);
    node.m_6596_();
    return true;
  }
}
