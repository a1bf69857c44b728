/*
 * Casts to SectionViewed; check SectionViewedFilter first to avoid ClassCastException.
 */
package app.analytics

import jalvero.tordeno.base.SectionViewed

object SectionViewedCast : (Any) -> SectionViewed {
    override fun invoke(event: Any) = event as SectionViewed
}
