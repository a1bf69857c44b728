/*
 * Singleton that tells a RenderNode to discard its recorded display list.
 */
package app.render;

import android.view.RenderNode;

final class RenderNodeDiscarder {

  public static final RenderNodeDiscarder INSTANCE = new RenderNodeDiscarder();

  private RenderNodeDiscarder() {}

  public final void discardDisplayList(RenderNode renderNode) {
    renderNode.discardDisplayList();
  }
}
