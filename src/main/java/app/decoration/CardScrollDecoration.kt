package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tordeno.di.CardDimens

/**
 * Decoration of a card's scrolling list of modules: the last module is kept clear of the card's
 * rounded bottom corners, so scrolling to the end shows it whole.
 */
class CardScrollDecoration(recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {

    private val cornerRadius = recyclerView.context.resources.getDimension(CardDimens.cardCornerRadius).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position == state.itemCount - 1) {
            outRect.bottom = cornerRadius
        }
    }
}
