package cardcontainer

/**
 * A card's holder in a card list, released when its card leaves the list.
 */
interface CardContainer {
    fun unbind()
}
