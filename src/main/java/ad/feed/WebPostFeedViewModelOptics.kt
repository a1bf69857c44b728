package ad.feed

import ad.feed.WebPostFeedViewModel.FeedState
import app.feed.player.Post.WebPost
import app.feed.player.Post.WebPost.WebPostData
import arrow.optics.Lens

// The lenses that arrow's @optics processor generates for the web post's state classes (this build runs no
// annotation processor for Kotlin).

/** Whether the feed holding the post is in front. */
val FeedState.Companion.visibleLens: Lens<FeedState, Boolean>
    get() = Lens({ it.feedForeground }, { state, value -> state.copy(feedForeground = value) })

/** Whether the post's page is to be loaded again. */
val FeedState.Companion.enabledLens: Lens<FeedState, Boolean>
    get() = Lens({ it.webViewNeedsRefresh }, { state, value -> state.copy(webViewNeedsRefresh = value) })

val FeedState.Companion.displayInformationLens: Lens<FeedState, WebPost>
    get() = Lens({ it.displayInformation }, { state, value -> state.copy(displayInformation = value) })

val WebPost.Companion.webPostDataLens: Lens<WebPost, WebPostData>
    get() = Lens({ it.webPostData }, { post, value -> post.copy(webPostData = value) })

/** The address the post's page is loaded from. */
val WebPostData.Companion.textLens: Lens<WebPostData, String>
    get() = Lens({ it.url }, { data, value -> data.copy(url = value) })
