package app.lifecycle

import android.view.View

/**
 * A fragment's view as the parts bound to it see it: created, shown, hidden and destroyed.
 * BaseFragment tells the listeners added to it.
 */
object ViewLifecycle {
    interface Listener {
        fun onViewCreated(view: View) {}

        fun onViewShown(view: View) {}

        fun onViewHidden(view: View) {}

        fun onViewDestroyed(view: View) {}

        /** Drops what the listener kept of the last view. */
        fun onReset() {}
    }
}
