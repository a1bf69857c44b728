package app.analytics

import jalvero.tordeno.base.RensaRixIsVisible

object RensaRixIsVisibleCast : (Any) -> RensaRixIsVisible {
    /**
     * Throws ClassCastException unless event is RensaRixIsVisible; check with
     * RensaRixIsVisibleFilter first.
     */
    override fun invoke(event: Any) = event as RensaRixIsVisible
}
