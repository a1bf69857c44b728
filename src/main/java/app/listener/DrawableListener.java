/*
 * Callbacks for the start, success and failure of a drawable load; all default to no-ops, so
 * implementers override only the ones they need.
 */
package app.listener;

import android.graphics.drawable.Drawable;

public interface DrawableListener {

    default void onLoadStarted(Drawable drawable) {
    }

    default void onLoadSucceeded(Drawable drawable) {
    }

    default void onLoadFailed(Drawable drawable) {
    }
}
