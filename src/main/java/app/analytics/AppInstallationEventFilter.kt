/*
 * True for AppInstallationEvent and its subtypes, false for every other event.
 */
package app.analytics

import jalvero.tordeno.base.AppInstallationEvent

object AppInstallationEventFilter : (Any) -> Boolean {
    override fun invoke(event: Any) = event is AppInstallationEvent
}
