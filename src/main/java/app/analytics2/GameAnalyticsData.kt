package app.analytics2

import java.io.Serializable

/**
 * Either part may be null; both nested types are Serializable too, as serializing this class
 * requires.
 */
data class GameAnalyticsData(
    /**
     * Analytics data of the carousel.
     */
    val carouselData: GameCarouselAnalyticsData?,
    /**
     * Analytics data of the feed block.
     */
    val feedData: GameFeedAnalyticsData?
) : Serializable
