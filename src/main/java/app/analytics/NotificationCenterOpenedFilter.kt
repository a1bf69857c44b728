/*
 * True for NotificationCenterOpened and its subtypes, false for every other event.
 */
package app.analytics

import jalvero.tordeno.base.NotificationCenterOpened

object NotificationCenterOpenedFilter : (Any) -> Boolean {
    override fun invoke(event: Any) = event is NotificationCenterOpened
}
