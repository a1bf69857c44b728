/*
 * Reducer that returns a copy of the feed state with only feedForeground replaced by the given
 * value.
 */
package ad.feed

object SetVisibleReducer : (WebPostFeedViewModel.FeedState, Boolean) -> WebPostFeedViewModel.FeedState {
    override fun invoke(
        state: WebPostFeedViewModel.FeedState,
        value: Boolean
    ): WebPostFeedViewModel.FeedState = state.copy(feedForeground = value)
}
