package app.analytics2

/**
 * Feed position and carousel fields are nullable; post item position, count and header name are
 * always required.
 */
data class CardEventData(
    val feedPositionId: Int?,
    val id: String,
    val selfLink: String,
    val isEngaged: Boolean,
    val percentageViewed: Int,
    val isSeen: Boolean,
    val postItemPosition: Int,
    val postItemCount: Int,
    val postItemHeaderName: String,
    val blockName: String?,
    val carouselPosition: Int?,
    val carouselName: String?,
    val carouselItemCount: Int?,
    val carouselId: String?
) {
    /**
     * The card's id, under the name the card stack and the bus logs use.
     */
    val itemId: String
        get() = id
}
