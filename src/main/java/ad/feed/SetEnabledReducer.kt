/*
 * Reducer that returns a copy of the feed state with webViewNeedsRefresh set to the given value
 * and all other fields kept.
 */
package ad.feed

object SetEnabledReducer : (WebPostFeedViewModel.FeedState, Boolean) -> WebPostFeedViewModel.FeedState {
    override fun invoke(
        state: WebPostFeedViewModel.FeedState,
        value: Boolean
    ): WebPostFeedViewModel.FeedState = state.copy(webViewNeedsRefresh = value)
}
