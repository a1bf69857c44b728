/*
 * Wraps a list of stories; the empty companion object allows companion extension functions on the
 * type.
 */
package app.feed.presenter

import app.analytics.FeedItemModel

data class StoryData(
    val stories: List<FeedItemModel>,
) {
    companion object
}
