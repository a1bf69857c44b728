package feed.viewholder

import android.view.View

/**
 * A feed row that the scroll tracker watches until it is fully on screen.
 */
interface ScrollHolder {

    /** The view whose position and height decide whether the row is fully visible. */
    fun trackedView(): View

    /** Called once the tracked view fits above the bottom of the list. */
    fun onFullyVisible()

    /** Called when the list can't be found, so the row can never be watched. */
    fun onTrackingUnavailable()
}
