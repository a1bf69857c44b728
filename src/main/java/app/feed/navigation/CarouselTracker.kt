/*
 * Turns app-wide navigation events into page indices that scroll one carousel. trackCarousel
 * merges three bus streams: showcase feed updates, each mapped to page 0, and swipe-shown cards
 * and vertical videos whose carousel id matches, each mapped to its carousel position. The merged
 * indices are collected in a job started through JobLauncher with the caller's context.
 */
package app.feed.navigation

import app.analytics2.ScreenSection
import coroutine.JobLauncher
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.CardShownAfterSwipe
import jalvero.tordeno.base.FeedUpdated
import jalvero.tordeno.base.VerticalVideoShownAfterSwipe

class CarouselTracker(private val navigationDirector: AppEventBus) :
    JobLauncher(), CarouselScrollToPageDelegate {

    override fun onStart() = cancel()

    override fun trackCarousel(
        context: CoroutineContext,
        carouselId: String,
        scrollToPage: suspend (Int) -> Unit,
    ) {
        // Events from the three flows interleave in arrival order, and no single source has
        // priority over the others.
        val pages = merge(
            navigationDirector.feedFlow
                .filterFeedUpdated()
                .filterShowcase()
                .filterFeedUpdateIndex(),
            navigationDirector.cardFlow
                .filterCardShown()
                .filterCarousel(carouselId)
                .filterCardPosition(),
            navigationDirector.stickyAudioFlow
                .filterVideoShown()
                .filterCarousel(carouselId)
                .filterVideoPosition(),
        )
        newJob(context) {
            // collectLatest cancels a scrollToPage still suspended when a newer index arrives, so
            // only the latest page wins; positions 3 then 5 in quick succession end on 5.
            pages.collectLatest { index -> scrollToPage(index) }
        }
    }

    private fun Flow<FeedUpdated>.filterShowcase() = filter {
        it.feedType == ScreenSection.SHOWCASE
    }

    private fun Flow<Any>.filterCardShown() = filterIsInstance<CardShownAfterSwipe>()

    private fun Flow<CardShownAfterSwipe>.filterCarousel(carouselId: String) = filter {
        it.cardEventData.carouselId == carouselId
    }

    private fun Flow<Any>.filterFeedUpdated() = filterIsInstance<FeedUpdated>()

    /**
     * A video event with a null carouselPosition is dropped instead of scrolling.
     */
    private fun Flow<VerticalVideoShownAfterSwipe>.filterVideoPosition() = mapNotNull {
        it.carouselPosition
    }

    /**
     * Both filterCarousel overloads take a Flow, which erases to the same JVM signature, so this
     * one needs its own JVM name.
     */
    @JvmName("filterVideoCarousel")
    private fun Flow<VerticalVideoShownAfterSwipe>.filterCarousel(carouselId: String) = filter {
        it.carouselId == carouselId
    }

    /**
     * A card event with a null carouselPosition is dropped.
     */
    private fun Flow<CardShownAfterSwipe>.filterCardPosition() = mapNotNull {
        it.cardEventData.carouselPosition
    }

    private fun Flow<Any>.filterVideoShown() = filterIsInstance<VerticalVideoShownAfterSwipe>()

    // A showcase feed update sends the carousel back to its first page.
    private fun Flow<FeedUpdated>.filterFeedUpdateIndex() = map {
        0
    }
}
