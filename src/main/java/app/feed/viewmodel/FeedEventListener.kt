package app.feed.viewmodel

import app.analytics2.ScreenSection

/**
 * A feed item's view model, told when its item has been seen in a feed of the given type.
 */
interface FeedEventListener {
    fun onFeedItemSeen(feedType: ScreenSection)
}
