/*
 * Casts to NotificationChanged; check NotificationChangedFilter first to avoid ClassCastException.
 */
package app.analytics

import jalvero.tordeno.base.NotificationChanged

object NotificationChangedCast : (Any) -> NotificationChanged {
    override fun invoke(event: Any) = event as NotificationChanged
}
