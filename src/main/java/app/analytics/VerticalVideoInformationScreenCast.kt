/*
 * Casts any event to VerticalVideoInformationScreen; any other type throws a ClassCastException.
 */
package app.analytics

import jalvero.tordeno.base.VerticalVideoInformationScreen

object VerticalVideoInformationScreenCast : (Any) -> VerticalVideoInformationScreen {
    override fun invoke(event: Any) = event as VerticalVideoInformationScreen
}
