package jalvero.tordeno.base

import app.analytics2.CloseAction
import app.analytics2.PageKey

/**
 * Sent when the game's panel is closed.
 */
data class GamePanelClosed(
    val gameUri: String,
    val closedMethod: CloseAction,
    val screen: PageKey,
    val focusTime: String,
) : GameEvent
