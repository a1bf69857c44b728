/*
 * Analytics events that carry a typed data payload; the completed event's payload holds no fields.
 */
package jalvero.tordeno.game.analytics.data.model

import analytics.AnalyticsEvent

interface GameEventDO<T> : AnalyticsEvent {
    val data: T

    data class CompletedDO(
        override val data: Payload
    ) : GameEventDO<CompletedDO.Payload> {

        class Payload
    }
}
