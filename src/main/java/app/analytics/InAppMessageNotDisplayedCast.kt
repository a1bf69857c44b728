/*
 * Casts to InAppMessageNotDisplayed; check InAppMessageNotDisplayedFilter first to avoid
 * ClassCastException.
 */
package app.analytics

import jalvero.tordeno.base.InAppMessageNotDisplayed

object InAppMessageNotDisplayedCast : (Any) -> InAppMessageNotDisplayed {
    override fun invoke(event: Any) = event as InAppMessageNotDisplayed
}
