/*
 * Reducer that returns a copy of the feed state whose displayInformation is the given web post,
 * with all other fields kept.
 */
package ad.feed

import app.feed.player.Post

object ValueStateReducer : (WebPostFeedViewModel.FeedState, Post.WebPost) -> WebPostFeedViewModel.FeedState {
    override fun invoke(
        state: WebPostFeedViewModel.FeedState,
        value: Post.WebPost
    ): WebPostFeedViewModel.FeedState = state.copy(displayInformation = value)
}
