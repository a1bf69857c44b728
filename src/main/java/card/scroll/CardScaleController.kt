package card.scroll

/**
 * Shared by the card holders of one card list: each card's vertical list reports its scale here,
 * by post id, as the sliding behaviour shrinks it (0.9) or brings it back (1).
 */
class CardScaleController {

    private val scales = mutableMapOf<String, Float>()

    fun applyScale(cardId: String, previousScale: Float, currentScale: Float) {
        if (previousScale == currentScale) return
        scales[cardId] = currentScale
    }
}
