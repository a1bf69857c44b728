package tracking

import app.deeplink3.AppOpenTracker

/**
 * The app's one AppOpenTracker, for the screens that reset the open source without injection.
 */
object AppOpenTrackerHolder {
    val tracker = AppOpenTracker()

    fun reset() = tracker.reset()
}
