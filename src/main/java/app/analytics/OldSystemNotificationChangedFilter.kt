/*
 * True for OldSystemNotificationChanged and its subtypes, false for every other event.
 */
package app.analytics

import jalvero.tordeno.base.OldSystemNotificationChanged

object OldSystemNotificationChangedFilter : (Any) -> Boolean {
    override fun invoke(event: Any) = event is OldSystemNotificationChanged
}
