/*
 * Selector that returns the feed state's webViewNeedsRefresh flag as is.
 */
package ad.feed

object EnabledSelector : (WebPostFeedViewModel.FeedState) -> Boolean {
    override fun invoke(state: WebPostFeedViewModel.FeedState): Boolean {
        return state.webViewNeedsRefresh
    }
}
