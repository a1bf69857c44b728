package jalvero.tordeno.base

/**
 * Sent when a share action has been triggered by the user for one of the games
 */
data class GameShared(
    val gameUri: String, //uri of the game
    val result: String?,
    val guessDistribution: String?,
) : GameEvent
