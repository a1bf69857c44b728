/*
 * Media event whose carousel id and carousel position may both be null.
 */
package jalvero.tordeno.base

data class VerticalVideoShownAfterSwipe(
    val carouselId: String?,
    val carouselPosition: Int?,
) : MediaEvent
