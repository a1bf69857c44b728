package app.analytics2

import java.io.Serializable

/**
 * All fields are required here, unlike the nullable carousel fields in CardEventData.
 */
data class GameCarouselAnalyticsData (
    /**
     * The analytics unique identifier for the carousel.
     */
    val carouselId: String,
    /**
     * The name of the carousel.
     */
    val carouselName: String,
    /**
     * The total amount of cards in the carousel.
     */
    val carouselItemCount: Int,
    /**
     * The position of the event card inside the carousel.
     */
    val carouselCardPosition: Int) : Serializable
