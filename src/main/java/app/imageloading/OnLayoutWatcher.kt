/*
 * Runs a callback on the next global layout of a view's root, keeping at most one pending callback
 * per view so that a new request replaces the older one.
 */
package app.imageloading

import android.view.View
import android.view.ViewTreeObserver
import java.util.WeakHashMap

internal class OnLayoutWatcher {

    fun whenLaidOut(view: View, predicate: () -> Unit) {
        val layoutListener = WeakLayoutListener(view, predicate)
        /* Remove the listener previously registered for this view, if any */
        val listener = listeners.put(view, layoutListener)
        listener?.let { view.rootView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        view.rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    private companion object {
        /**
         * Shared by every watcher instance; views are held weakly as keys.
         */
        private val listeners = WeakHashMap<View, ViewTreeObserver.OnGlobalLayoutListener>()
    }
}
