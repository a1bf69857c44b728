package app.feed.contextual

import app.loading.LoadingOverlay
import app.lifecycle.ViewLifecycle
import connectivity.ConnectivityService
import feed.contextual.ContextualFeedModel
import feed.presenter.BaseFeedViewModel
import jalvero.tordeno.base.AppEventBus
import rx.bridge.SubscribeBridge
import rx.bridge.SubscribeBridgeImpl

class ContextualFeedFragment(
    override val navigationDirector: AppEventBus,
    contextualFeedDataSource: ContextualFeedModel,
    connectivityService: ConnectivityService,
) : BaseFeedViewModel(contextualFeedDataSource, navigationDirector, connectivityService),
    ViewLifecycle.Listener,
    SubscribeBridge by SubscribeBridgeImpl() {

    private val loadingOverlay = LoadingOverlay()

    init {
        // Observation starts before the first load so the result of that load is not missed. The first load is
        // the feed controller's, once the fragment hands it the feed's url.
        observeFeed()
    }

    override fun onResumeLoad() {
        navigationDirector.emitContextualFeedVisible()
    }

    /**
     * Always forces a refresh of the feed's url, like the controller's first load.
     */
    fun reloadFeed() {
        search(emptyList())
    }
}
