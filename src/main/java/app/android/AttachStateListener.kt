/*
 * Reports visibility 0 through the callback when the view detaches from its window; attaching
 * reports nothing.
 */
package app.android

import android.view.View

internal class AttachStateListener(
    private val onVisibilityChanged: (Float) -> Unit
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) = Unit
    override fun onViewDetachedFromWindow(v: View) {
        onVisibilityChanged(0f)
    }
}
