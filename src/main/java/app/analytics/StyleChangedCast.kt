/*
 * Casts to StyleChanged; check StyleChangedFilter first to avoid ClassCastException.
 */
package app.analytics

import jalvero.tordeno.base.StyleChanged

object StyleChangedCast : (Any) -> StyleChanged {
    override fun invoke(event: Any) = event as StyleChanged
}
