package app.feed.carousel

/**
 * What the page indicator shows for a pager: how many dots, which page is current and how far
 * (0 to 1) the pager has scrolled from it towards the next one.
 */
data class PagerIndicatorStateHolder(
    val dotCount: Int,
    val currentPosition: Int,
    val offset: Float,
)
