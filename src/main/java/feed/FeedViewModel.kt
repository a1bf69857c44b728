/*
 * View model for the feed screen that starts observing the feed as soon as it is constructed. It
 * reports menu events through the shared event bus: the feed becoming visible on resume, and the
 * menu being opened along with its origin.
 */
package feed

import app.analytics2.OpenOrigin
import app.feed.presenter.FeedDataBinding
import connectivity.ConnectivityService
import feed.presenter.BaseFeedViewModel
import jalvero.tordeno.base.AppEventBus

class FeedViewModel(
    feedRepository: FeedDataBinding,
    navigationDirector: AppEventBus,
    connectivityService: ConnectivityService,
) : BaseFeedViewModel(feedRepository, navigationDirector, connectivityService) {

    init {
        observeFeed()
    }

    override fun onResumeLoad() {
        navigationDirector.emitMenuFeedVisible()
    }

    fun setFromDeeplink(fromDeeplink: Boolean) {
        // Both branches pass true as the second argument, so only the reported origin differs
        // between deeplink and button opens.
        if (fromDeeplink) {
            navigationDirector.emitMenuOpened(OpenOrigin.FROM_DEEPLINK, true)
        } else {
            navigationDirector.emitMenuOpened(OpenOrigin.FROM_BUTTON, true)
        }
    }
}
