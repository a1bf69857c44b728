package bookmarkfeed

import app.bookmarks.feed.BookmarkFeedPresenter
import feed.presenter.BaseFeedViewModel
import connectivity.ConnectivityService
import jalvero.tordeno.base.AppEventBus

/**
 * The bookmark feed's view model: the bookmark presenter's feed, loaded again each time the
 * screen's view is made.
 */
class BookmarkContract(
    bookmarkFeedPresenter: BookmarkFeedPresenter,
    navigationDirector: AppEventBus,
    connectivityService: ConnectivityService,
) : BaseFeedViewModel(bookmarkFeedPresenter, navigationDirector, connectivityService) {

    init {
        observeFeed()
    }

    override fun onResumeLoad() {
        navigationDirector.emitFeedBookmarkVisible()
    }

    fun onViewCreated() {
        feedDataSource.refresh2(emptyList())
    }
}
