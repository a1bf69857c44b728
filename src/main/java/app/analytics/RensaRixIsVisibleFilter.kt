package app.analytics

import jalvero.tordeno.base.RensaRixIsVisible

object RensaRixIsVisibleFilter : (Any) -> Boolean {
    /**
     * True for RensaRixIsVisible and its subtypes; false for everything else.
     */
    override fun invoke(event: Any) = event is RensaRixIsVisible
}
