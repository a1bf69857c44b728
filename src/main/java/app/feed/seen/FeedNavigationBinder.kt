/*
 * Routes each item the post seen tracker reports. Compose holders notify their own view model with
 * the feed type, and every other holder is turned into an event that is emitted on the app event
 * bus.
 */
package app.feed.seen

import app.analytics2.ScreenSection
import feed.viewholder.ComposeViewHolder
import feed.viewholder.FeedItemViewHolder
import jalvero.tordeno.base.AppEventBus

class FeedNavigationBinder(
    private val navigationDirector: AppEventBus,
    private val feedPostSeenHelper: PostSeenTracker,
    private val feedType: ScreenSection
) {

    fun bind() {
        feedPostSeenHelper.updateCallback { viewHolder ->
            handleViewHolder(viewHolder = viewHolder)
        }
    }

    private fun handleViewHolder(viewHolder: FeedItemViewHolder) {
        when {
            viewHolder is ComposeViewHolder -> {
                viewHolder.viewModel.onFeedItemSeen(feedType)
            }
            else -> {
                // A new factory is built for each item; when it yields no event for this holder,
                // nothing is emitted.
                val feedEventData = FeedEventFactory(
                    feedType = feedType
                ).createEvent(
                    holder = viewHolder
                ) ?: return
                navigationDirector.emitFeedItemSeen(data = feedEventData)
            }
        }
    }
}
