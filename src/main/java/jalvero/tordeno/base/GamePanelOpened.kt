package jalvero.tordeno.base

import app.analytics2.ArchiveSource
import app.analytics2.GameAnalyticsData

/**
 * Sent when the game's panel is opened; analyticsData is null outside a feed or carousel.
 */
data class GamePanelOpened(
    val gameUri: String,
    val openMethod: ArchiveSource,
    val analyticsData: GameAnalyticsData?,
) : GameEvent
