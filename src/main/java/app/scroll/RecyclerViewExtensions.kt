package app.scroll

import androidx.recyclerview.widget.RecyclerView

/**
 * Stops a drag on this list when the gesture moves mostly across the list's only scroll direction.
 */
fun RecyclerView.attachScrollDirectionLock() {
    // One instance goes to both calls, so touch tracking and scroll state share fields.
    val directionalScrollLock = DirectionalScrollLock()
    addOnItemTouchListener(directionalScrollLock)
    addOnScrollListener(directionalScrollLock)
}
