package jalvero.tordeno.base

/**
 * Sent when a game is opened.
 */
data class GameOpened(val gameUri: String) : GameEvent
