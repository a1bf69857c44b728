/*
 * Reports a feed item as seen after it stays at or above a visibility threshold for one second.
 * Dropping below the threshold cancels the pending report, and once reported, further views are
 * ignored until reset clears the flag.
 */
package app.feed.navigation

import app.analytics2.FeedItemSeenData
import coroutine.JobLauncher
import kotlinx.coroutines.delay
import jalvero.tordeno.base.AppEventBus
import kotlin.coroutines.CoroutineContext

class ItemSeenPresenter(
    private val navigationDirector: AppEventBus
) : JobLauncher(), PostPreviewDelegate {
    private var seen = false

    override fun reset() {
        seen = false
        cancel()
    }

    override fun onItemViewed(coroutineContext: CoroutineContext, ratio: Float, feedItemSeenData: FeedItemSeenData, threshold: Float) {
        if (ratio >= threshold) {
            if (seen) return
            // Keeps an already pending one-second timer from being restarted.
            if (!isActive) {
                newJob(coroutineContext) {
                    delay(1_000L)
                    seen = true
                    navigationDirector.emitFeedItemSeen(feedItemSeenData)
                }
            }
        } else {
            cancel()
        }
    }
}
