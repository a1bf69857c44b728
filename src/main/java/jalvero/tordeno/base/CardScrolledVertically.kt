/*
 * Card event reporting a card's id, its new scroll percentage and an index value.
 */
package jalvero.tordeno.base

data class CardScrolledVertically(
    val id: String,
    val newPercentage: Int,
    val index: Int
) : CardEvent
