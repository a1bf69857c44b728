/*
 * Returns the tenth of the enclosing card layout's measured width that 0.9 scaling leaves, minus
 * card spacing: width 1000 and spacing 24 give 76.
 */
package jalvero.tordeno.card.horizontal

import androidx.recyclerview.widget.RecyclerView

import tordeno.di.CardDimens

fun peekOffset(recyclerView: RecyclerView): Float {
    val viewgroup = CardCoordinatorLayout.parentLayout(recyclerView)
    val width = viewgroup.measuredWidth.toFloat()
    val scaledWidth = width * 0.9f
    return width - scaledWidth - recyclerView.context.resources.getDimension(CardDimens.cardSpacing)
}
