package app.feed.navigation

import app.analytics2.FeedItemSeenData
import kotlin.coroutines.CoroutineContext

/**
 * Reports a feed item as seen once it has stayed visible enough; reset makes it reportable again.
 */
interface PostPreviewDelegate {
    fun reset()

    fun onItemViewed(
        coroutineContext: CoroutineContext,
        ratio: Float,
        feedItemSeenData: FeedItemSeenData,
        threshold: Float,
    )
}
