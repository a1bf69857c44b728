/*
 * View helpers that run a callback once, on attachment or on the next global layout, and walk a
 * view's ancestors.
 */
package app.imageloading

import android.view.View
import android.view.ViewParent
import android.view.ViewTreeObserver

public fun View.whenAttached(predicate: () -> Unit) {
    addOnAttachStateChangeListener(
        object : View.OnAttachStateChangeListener {
            // Removing itself before calling predicate makes this one-shot; later attach events do
            // nothing.
            override fun onViewAttachedToWindow(view: View) {
                /* Remove listener */
                removeOnAttachStateChangeListener(this)

                /* Trigger predicate */
                predicate()
            }

            override fun onViewDetachedFromWindow(view: View) {}
        }
    )
}

public fun View.whenGlobalLayout(predicate: () -> Unit) {
    rootView.viewTreeObserver.addOnGlobalLayoutListener(
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                /* Remove listener */
                rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                /* Trigger predicate */
                predicate()
            }
        }
    )
}

/**
 * Yields the direct parent first, then each ancestor, ending at null; a view with no parent gives
 * an empty sequence.
 */
public fun View.parentHierarchy(): Sequence<ViewParent> =
    generateSequence(parent) { it.parent }

public fun View.awaitLayout(predicate: () -> Unit) {
    // A fresh watcher per call still shares one registry, so a second call on the same view
    // cancels the first.
    OnLayoutWatcher().whenLaidOut(this, predicate)
}
