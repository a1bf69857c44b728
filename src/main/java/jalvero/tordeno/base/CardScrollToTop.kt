package jalvero.tordeno.base

/**
 * Asks the card with this id to scroll its content back to the top.
 */
data class CardScrollToTop(val cardId: String) : CardEvent
