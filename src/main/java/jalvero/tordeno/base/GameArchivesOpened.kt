package jalvero.tordeno.base

import app.analytics2.ContentLayout

/**
 * Sent when the game's archives screen is opened.
 */
data class GameArchivesOpened(
    val openMethod: ContentLayout
) : GameEvent {
    /**
     * Declared in the body, so equals, hashCode and toString ignore it.
     */
    val empty = ""
}
