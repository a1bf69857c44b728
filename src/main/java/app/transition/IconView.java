/*
 * Drawable listener that also exposes its current icon drawable.
 */
package app.transition;

import android.graphics.drawable.Drawable;

import app.listener.DrawableListener;

public interface IconView extends DrawableListener {
    Drawable getIcon();
}
