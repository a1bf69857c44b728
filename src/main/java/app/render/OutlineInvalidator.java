/*
 * Singleton that tells a View to rebuild its outline and always reports true.
 */
package app.render;

import android.view.View;

final class OutlineInvalidator {

  public static final OutlineInvalidator INSTANCE = new OutlineInvalidator();

  private OutlineInvalidator() {}

  public final boolean invalidateOutline(View view) {
    view.invalidateOutline();
    return true;
  }
}
