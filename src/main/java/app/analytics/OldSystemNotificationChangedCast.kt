/*
 * Casts to OldSystemNotificationChanged; check OldSystemNotificationChangedFilter first to avoid a
 * ClassCastException.
 */
package app.analytics

import jalvero.tordeno.base.OldSystemNotificationChanged

object OldSystemNotificationChangedCast : (Any) -> OldSystemNotificationChanged {
    override fun invoke(event: Any) = event as OldSystemNotificationChanged
}
