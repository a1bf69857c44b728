/*
 * Sets or clears the render effect on a graphics RenderNode from an optional wrapper.
 */
package app.render;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;

import easing.RenderEffectWrapper;

public final class RenderEffectApplier {

  public static final RenderEffectApplier INSTANCE = new RenderEffectApplier();

  private RenderEffectApplier() {}

  public final void applyRenderEffect(RenderNode $this$applyRenderEffect, RenderEffectWrapper wrapper) {
    // A null wrapper passes null to setRenderEffect, which clears any earlier effect.
    RenderEffect androidEffect = wrapper != null ? wrapper.getRenderEffect() : null;
    $this$applyRenderEffect.setRenderEffect(androidEffect);
  }
}
