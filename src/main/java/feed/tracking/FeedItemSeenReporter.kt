/*
 * Turns a previewed article card and its feed and carousel context into a FeedItemSeenData. It
 * logs that data at debug level and then emits it on the app event bus. reportFeedItemSeen is the
 * public entry point, and createFeedItemSeenEvent only maps arguments positionally.
 */
package feed.tracking

import app.analytics2.FeedItemSeenData
import app.analytics2.ScreenSection
import app.article.Article
import logging.Logger
import jalvero.tordeno.base.AppEventBus

class FeedItemSeenReporter(
    private val navigationDirector: AppEventBus
) {

    private fun createFeedItemSeenEvent(
        feedType: ScreenSection,
        previewedCard: Article,
        cardPosition: Int,
        carouselItemCount: Int,
        carouselName: String,
        carouselId: String
    ): FeedItemSeenData {
        // The five card fields come first, followed by cardPosition, carouselName,
        // carouselItemCount and carouselId. The name comes before the count here, which is the
        // reverse of the method parameter order.
        return FeedItemSeenData(
            previewedCard.uid,
            feedType,
            previewedCard.blockName,
            previewedCard.kind,
            previewedCard.rank,
            previewedCard.enabled,
            cardPosition,
            carouselName,
            carouselItemCount,
            carouselId
        )
    }

    fun reportFeedItemSeen(
        feedType: ScreenSection,
        previewedCard: Article,
        cardPosition: Int,
        carouselItemCount: Int,
        carouselName: String,
        carouselId: String
    ) {
        val feedItemSeenData = createFeedItemSeenEvent(
            feedType,
            previewedCard,
            cardPosition,
            carouselItemCount,
            carouselName,
            carouselId
        )
        Logger.debug("Emitting FeedItemSeen: $feedItemSeenData")
        // The debug line is written before emitting, so it appears even if emission fails.
        navigationDirector.emitFeedItemSeen(feedItemSeenData)
    }
}
