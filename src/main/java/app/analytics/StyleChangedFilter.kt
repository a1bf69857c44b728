/*
 * True for StyleChanged and its subtypes, false for every other event.
 */
package app.analytics

import jalvero.tordeno.base.StyleChanged

object StyleChangedFilter : (Any) -> Boolean {
    override fun invoke(event: Any) = event is StyleChanged
}
