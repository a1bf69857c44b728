/*
 * Sets or clears a View's render effect from an optional wrapper; a null wrapper passes null to
 * the view, which removes any effect it had.
 */
package app.render;

import android.graphics.RenderEffect;
import android.view.View;

import easing.RenderEffectWrapper;

final class ViewRenderEffectApplier {

  public static final ViewRenderEffectApplier INSTANCE = new ViewRenderEffectApplier();

  private ViewRenderEffectApplier() {}

  public final void applyViewRenderEffect(View view, RenderEffectWrapper effect) {
    RenderEffect wrapper = effect != null ? effect.getRenderEffect() : null;
    view.setRenderEffect(wrapper);
  }
}
