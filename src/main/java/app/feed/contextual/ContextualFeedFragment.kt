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
        // Observation starts before the first load so the result of that load is not missed.
        observeFeed()
        search(emptyList())

    }

    override fun onResumeLoad() {
        navigationDirector.emitContextualFeedVisible()
    }

    /**
     * Always forces a refresh, like the initial load in init.
     */
    fun reloadFeed() {
        search(emptyList())
    }
}
