package jalvero.tordeno.base

import app.analytics2.DismissSource

/**
 * Sent when the game's archives screen is closed.
 */
data class GameArchivesClosed(
    val closeMethod: DismissSource
) : GameEvent {
    /**
     * Declared in the body, so equals, hashCode and toString ignore it.
     */
    val empty = ""
}
