/*
 * Holds a game's progress value and an optional outcome for that game.
 */
package app.game

import java.io.Serializable

data class GameProgressEntity(
    val gameId: String,
    val progression: Float,
    val result: Result?,
) {
    enum class Result : Serializable {
        SUCCESS, IN_PROGRESS, FAILURE
    }
}
