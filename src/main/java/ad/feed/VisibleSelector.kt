/*
 * Selector that returns the feed state's feedForeground flag as is.
 */
package ad.feed

object VisibleSelector : (WebPostFeedViewModel.FeedState) -> Boolean {
    override fun invoke(state: WebPostFeedViewModel.FeedState): Boolean {
        return state.feedForeground
    }
}
