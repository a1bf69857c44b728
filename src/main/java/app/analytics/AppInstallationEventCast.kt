/*
 * Casts any event to AppInstallationEvent; any other type throws ClassCastException.
 */
package app.analytics

import jalvero.tordeno.base.AppInstallationEvent

object AppInstallationEventCast : (Any) -> AppInstallationEvent {
    override fun invoke(event: Any) = event as AppInstallationEvent
}
