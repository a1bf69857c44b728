/*
 * Singleton that reads and writes the ambient and spot shadow colors of a RenderNode as ARGB ints,
 * with each method passing straight through to the node.
 */
package app.render;

import android.view.RenderNode;

final class ShadowColorAccessor {

  public static final ShadowColorAccessor INSTANCE = new ShadowColorAccessor();

  private ShadowColorAccessor() {}

  public final int getAmbientShadowColor(RenderNode node) {
    return node.getAmbientShadowColor();
  }

  public final int getSpotShadowColor(RenderNode node) {
    return node.getSpotShadowColor();
  }

  public final void setAmbientShadowColor(RenderNode node, int argb) {
    node.setAmbientShadowColor(argb);
  }

  public final void setSpotShadowColor(RenderNode node, int argb) {
    node.setSpotShadowColor(argb);
  }
}
