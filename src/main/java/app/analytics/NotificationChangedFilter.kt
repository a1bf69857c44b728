/*
 * True for NotificationChanged and its subtypes, false for every other event.
 */
package app.analytics

import jalvero.tordeno.base.NotificationChanged

object NotificationChangedFilter : (Any) -> Boolean {
    override fun invoke(event: Any) = event is NotificationChanged
}
