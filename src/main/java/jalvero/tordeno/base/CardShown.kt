/*
 * Card event for a shown card, carrying analytics card data, its stack index and the open method
 * used.
 */
package jalvero.tordeno.base

import app.analytics2.CardEventData
import jalvero.tordeno.base.context.ContextItem

data class CardShown(
    val cardEventData: CardEventData,
    val cardStackIndex: Int,
    val openMethod: ContextItem.OpenMethod
) : CardEvent
