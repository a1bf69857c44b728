package jalvero.tordeno.base

/**
 * Sent when the user has finished one of the games.
 */
data class GameCompleted(
    val gameUri: String,
    val result: String?,
    val duration: String?,
    val guessDistribution: String?,
) : GameEvent
