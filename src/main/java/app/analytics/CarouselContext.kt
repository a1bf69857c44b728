package app.analytics

/**
 * Carousel context for tracking carousel-specific attributes.
 */
data class CarouselContext(
    val carouselId: String?,
    val carouselName: String?,
    val carouselItemCount: Int?,
    val cardPosition: Int?,
)
