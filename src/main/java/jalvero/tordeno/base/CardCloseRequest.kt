/*
 * Card event asking to close a card, with swipe direction and the causing analytics event.
 */
package jalvero.tordeno.base

import app.analytics2.AnalyticsEvent
import app.analytics2.SwipeDirection

data class CardCloseRequest(
    val cardCloseDirection: SwipeDirection,
    val cause: AnalyticsEvent
) : CardEvent
