/*
 * Copies a path into an Android Outline, but only when the path builder wraps an Android path.
 */
package app.render;

import android.graphics.Outline;

import easing.PathBuilder;
import easing.PathWrapper;

public final class OutlinePathApplier {

  public static final OutlinePathApplier INSTANCE = new OutlinePathApplier();

  private OutlinePathApplier() {}

  public final void setOutlinePath(Outline outline, PathBuilder path) {
    if (path instanceof PathWrapper) {
      outline.setPath(((PathWrapper) path).getPath());
      return;
    }
    // Any other PathBuilder implementation throws UnsupportedOperationException, so callers must
    // pass a PathWrapper.
    throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
  }
}
