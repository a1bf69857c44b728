/*
 * Card event reporting a new engagement flag for the card with the given id.
 */
package jalvero.tordeno.base

data class CardEngagementChanged(
    val id: String,
    val isEngaged: Boolean,
) : CardEvent
