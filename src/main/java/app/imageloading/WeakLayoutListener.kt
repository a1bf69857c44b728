/*
 * One-shot global layout listener that holds its view weakly and its callback softly, so the
 * registration keeps neither alive.
 */
package app.imageloading

import android.view.View
import android.view.ViewTreeObserver
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

internal class WeakLayoutListener(view: View, predicate: () -> Unit) :
    ViewTreeObserver.OnGlobalLayoutListener {

    private val view: WeakReference<View> = WeakReference<View>(view)
    private val predicate: SoftReference<() -> Unit> = SoftReference<() -> Unit>(predicate)

    override fun onGlobalLayout() {
        // If the view has been collected nothing runs; if only the callback was cleared, the
        // listener still removes itself.
        view.get()?.let { view ->
            /* Remove listener */
            view.rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)

            /* Trigger predicate */
            predicate.get()?.invoke()
        }
    }
}
