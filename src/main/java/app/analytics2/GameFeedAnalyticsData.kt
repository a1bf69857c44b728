package app.analytics2

import java.io.Serializable

/**
 * The card position may be null; the block name is always present.
 */
data class GameFeedAnalyticsData(
    /**
     * The analytics name of the feed block the event card is coming from.
     */
    val blockName: String,
    /**
     * The position of the card in the feed.
     */
    val cardPosition: Int?) : Serializable
