/*
 * Casts any event to AppStateChangedEvent; any other type throws ClassCastException.
 */
package app.analytics

import jalvero.tordeno.base.AppStateChangedEvent

object AppStateChangedEventCast : (Any) -> AppStateChangedEvent {
    override fun invoke(event: Any) = event as AppStateChangedEvent
}
