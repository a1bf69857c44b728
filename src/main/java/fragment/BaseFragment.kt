package fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.lifecycle.ViewLifecycle

/**
 * Common parent of the app's screens. The parts added as view listeners are told when the view is
 * created, shown (resumed), hidden (paused) and destroyed; a screen is active while it is resumed.
 */
abstract class BaseFragment : Fragment() {
    private val viewListeners = mutableListOf<ViewLifecycle.Listener>()

    /** A listener added while the view exists is told of it at once. */
    fun addViewListener(listener: ViewLifecycle.Listener) {
        if (listener in viewListeners) return
        viewListeners += listener
        view?.let { listener.onViewCreated(it) }
    }

    fun removeViewListener(listener: ViewLifecycle.Listener) {
        viewListeners -= listener
    }

    open fun onActiveChanged(active: Boolean) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewListeners.toList().forEach { it.onViewCreated(view) }
    }

    override fun onResume() {
        super.onResume()
        view?.let { v -> viewListeners.toList().forEach { it.onViewShown(v) } }
        onActiveChanged(true)
    }

    override fun onPause() {
        onActiveChanged(false)
        view?.let { v -> viewListeners.toList().forEach { it.onViewHidden(v) } }
        super.onPause()
    }

    override fun onDestroyView() {
        view?.let { v -> viewListeners.toList().forEach { it.onViewDestroyed(v) } }
        super.onDestroyView()
    }
}
