package app.imageloading

import android.view.View
import android.view.ViewTreeObserver

internal class OnLayoutWatcher {

    fun whenLaidOut(view: View, predicate: () -> Unit) {
        val layoutListener = WeakLayoutListener(view, predicate)
        /* Remove the listener previously registered for this view, if any */
        val listener = (view.getTag(view.id) as ViewTreeObserver.OnGlobalLayoutListener?).also { view.setTag(view.id, layoutListener) }
        listener?.let { view.rootView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        // Registered on the root view's observer, the same observer the previous listener is
        // removed from.
        view.rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }
}
