/*
 * True for InAppMessageNotDisplayed and its subtypes, false for every other event.
 */
package app.analytics

import jalvero.tordeno.base.InAppMessageNotDisplayed

object InAppMessageNotDisplayedFilter : (Any) -> Boolean {
    override fun invoke(event: Any) = event is InAppMessageNotDisplayed
}
