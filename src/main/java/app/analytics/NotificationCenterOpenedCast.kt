/*
 * Casts to NotificationCenterOpened; check NotificationCenterOpenedFilter first to avoid
 * ClassCastException.
 */
package app.analytics

import jalvero.tordeno.base.NotificationCenterOpened

object NotificationCenterOpenedCast : (Any) -> NotificationCenterOpened {
    override fun invoke(event: Any) = event as NotificationCenterOpened
}
