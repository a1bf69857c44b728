package card.scroll

import jalvero.tordeno.base.AppEventBus

/**
 * Shared by the card holders of one card list: each card's vertical list reports its scale here,
 * by post id, as the sliding behaviour shrinks it (0.9, the story's preview) or brings it back (1,
 * the story opened to read). A card brought to full scale is engaged, and one shrunk again is not.
 */
class CardScaleController(private val navigationDirector: AppEventBus) {

    fun applyScale(cardId: String, previousScale: Float, currentScale: Float) {
        if ((previousScale == 1f) == (currentScale == 1f)) return
        navigationDirector.emitCardEngagementChanged(cardId, currentScale == 1f)
    }
}
