/*
 * Keeps the ViewListener objects added for one view, in order, and calls onDetached on each,
 * newest first.
 */
package app.viewlisteners

internal class ViewListenerSet {
    private val listeners: ArrayList<ViewListener> = ArrayList<ViewListener>()

    fun addListener(listener: ViewListener) {
        this.listeners.add(listener)
    }

    fun notifyListeners() {
        for (index in this.listeners.lastIndex downTo 0) {
            listeners[index].onDetached()
        }
    }

    fun removeListener(listener: ViewListener) {
        this.listeners.remove(listener)
    }
}
