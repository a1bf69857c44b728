package app.feed.navigation

import app.feed.player.FeedAction
import jalvero.tordeno.base.AppEventBus

/**
 * Sends a feed row's click on the bus as the home screen's event: opening the card, sharing or
 * bookmarking the post. A row that has no action yet (null) sends nothing.
 */
class PostActionPresenter(private val navigationDirector: AppEventBus) : PostActionDelegate {

    override suspend fun handleAction(action: FeedAction?) {
        when (action) {
            is FeedAction.OpenCard -> navigationDirector.emitFeedItemClick(action.feedItemClicked)
            is FeedAction.Share -> navigationDirector.emitShareClicked(action.uid, action.sharingModel)
            is FeedAction.Bookmark -> navigationDirector.emitBookmarkAction(action.bookmarkModel, action.bookmarkState)
            else -> Unit
        }
    }
}
