package jalvero.tordeno.base

import app.analytics2.CardEventData

/**
 * Sent when a horizontal swipe brings another card into view.
 */
data class CardShownAfterSwipe(val cardEventData: CardEventData) : CardEvent
