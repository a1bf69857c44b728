package jalvero.tordeno.base

/**
 * Sent when a game is closed.
 */
data class GameClosed(val gameUri: String) : GameEvent
