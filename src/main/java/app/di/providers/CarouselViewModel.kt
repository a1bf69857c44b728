/*
 * Lets a feed screen jump to a carousel: the view model starts observing the feed on creation, and
 * scrollToCarousel finds that carousel's position in the latest feed snapshot and passes it to the
 * scroll controller.
 */
package app.di.providers

import app.article.CarouselBlock2
import app.feed.presenter.FeedData
import app.feed.presenter.FeedDataBinding
import scroll.ScrollTarget as ScrollController
import feed.presenter.BaseFeedViewModel
import jalvero.tordeno.base.AppEventBus
import connectivity.ConnectivityService

class CarouselViewModel(
    repository: FeedDataBinding,
    navigationDirector: AppEventBus,
    connectivityService: ConnectivityService,
    private val scrollController: ScrollController
) : BaseFeedViewModel(
    repository,
    navigationDirector,
    connectivityService
) {

    init {
        observeFeed()
    }

    private fun findItemIndex(carouselId: String): Int {

        val feedData = (feedDataSource.itemsSubject.value as FeedData?)?.feedItems
            ?.filterIsInstance<CarouselBlock2>()
            ?.filter { it.carouselId == carouselId }
        // Returns 0 when no feed is loaded or no block matches; the empty check keeps first() from
        // throwing.
        return if (feedData?.isEmpty() == true) 0 else feedData?.first()?.position ?: 0
    }

    override fun onResumeLoad() {
        navigationDirector.emitRensaRixVisible()
    }

    fun scrollToCarousel(carouselId: String) {
        val index = findItemIndex(carouselId)
        scrollController.scrollTo(index)
    }
}
