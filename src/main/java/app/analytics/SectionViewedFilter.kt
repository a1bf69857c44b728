/*
 * True for SectionViewed and its subtypes, false for every other event.
 */
package app.analytics

import jalvero.tordeno.base.SectionViewed

object SectionViewedFilter : (Any) -> Boolean {
    override fun invoke(event: Any) = event is SectionViewed
}
