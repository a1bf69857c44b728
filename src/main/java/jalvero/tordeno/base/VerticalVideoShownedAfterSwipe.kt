/*
 * A media event after a swipe, with carousel id and position both optional.
 */
package jalvero.tordeno.base

data class VerticalVideoShownedAfterSwipe(
    val carouselId: String?,
    val carouselPosition: Int?,
) : MediaEvent
