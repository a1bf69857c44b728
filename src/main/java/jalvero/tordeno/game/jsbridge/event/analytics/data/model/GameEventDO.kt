/*
 * Game analytics events, each wrapping a typed payload in data. GameEvent extends Serializable, so
 * every payload class also implements Serializable, letting a whole event serialize with its
 * fields.
 */
package jalvero.tordeno.game.jsbridge.event.analytics.data.model

import java.io.Serializable

/**
 * T fixes the payload type, so each subtype exposes its own nested Data through data.
 */
sealed interface GameEventDO<T> : GameEvent {
    val data: T

    data class CompletedDO(override val data: Data) : GameEventDO<CompletedDO.Data> {
        data class Data(
            val gameUri: String,
            val result: String?,
            val duration: String?,
            val guessDistribution: String?
        ) : Serializable
    }

    data class SharedDO(override val data: Data) : GameEventDO<SharedDO.Data> {
        data class Data(
            val gameUri: String,
            val result: String?,
            val guessDistribution: String?
        ) : Serializable
    }

    /**
     * Keyed by gameId and gameType rather than gameUri, and carries a Float progression value.
     */
    data class UpdateProgressionDO(override val data: Data) : GameEventDO<UpdateProgressionDO.Data> {
        data class Data(
            val gameId: String,
            val gameType: String,
            val progression: Float,
            val result: String?
        ) : Serializable
    }
}
