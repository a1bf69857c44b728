package app.feed.navigation

import kotlin.coroutines.CoroutineContext

/**
 * Scrolls a carousel to the page the feed, card and video events point at, until stopped.
 */
interface CarouselScrollToPageDelegate {
    fun onStart()

    fun trackCarousel(
        context: CoroutineContext,
        carouselId: String,
        scrollToPage: suspend (Int) -> Unit,
    )
}
