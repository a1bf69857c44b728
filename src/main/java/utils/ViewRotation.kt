package utils

import android.view.View

/**
 * Turns an expand arrow: half a turn when expanded, back to rest when collapsed.
 */
fun View.animateRotation(expanded: Boolean) {
    animate().rotation(if (expanded) 180f else 0f).start()
}
