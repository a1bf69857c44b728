/*
 * Casts any event to UserConsentChanged; any other type throws ClassCastException.
 */
package app.analytics

import jalvero.tordeno.base.UserConsentChanged

object UserConsentChangedCast : (Any) -> UserConsentChanged {
    override fun invoke(event: Any) = event as UserConsentChanged
}
