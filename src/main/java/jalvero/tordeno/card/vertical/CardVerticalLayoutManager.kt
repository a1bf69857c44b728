package jalvero.tordeno.card.vertical

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max

/**
 * Vertical [LinearLayoutManager] reporting its scroll extent, offset and range
 * on a fixed scale of 100 per item.
 */
class CardVerticalLayoutManager(context: Context) :
    LinearLayoutManager(context, VERTICAL, false) {

    private val hostContext: Context = context
    private var extraLayoutSpace = -1

    init {
        isSmoothScrollbarEnabled = true
    }

    /**
     * Any non-positive extraLayoutSpace, including the initial -1, falls back to 800 pixels laid
     * out beyond the visible area.
     */
    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        val extraSpace = extraLayoutSpace
        return if (extraSpace > 0) {
            extraSpace
        } else {
            800
        }
    }

    /**
     * A fixed extent of 300 makes the scrollbar thumb span three items of the 100-per-item range.
     */
    override fun computeVerticalScrollExtent(state: RecyclerView.State): Int {
        return if (childCount > 0) {
            300
        } else 0
    }

    override fun computeVerticalScrollRange(state: RecyclerView.State): Int {
        // 100 per item after the first; e.g. 5 items give 400, and an empty list gives 0.
        return max((itemCount - 1) * 100, 0)
    }

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        // A detail: When on the last element, consider the last element to be completely visible
        // so it makes the scrollbar think we are all the way down.
        val childCount = childCount
        if (childCount <= 0) return 0
        if (findLastCompletelyVisibleItemPosition() == itemCount - 1) {
            return max((itemCount - 1) * 100, 0)
        }
        val cardPosition = findFirstVisibleItemPosition()
        if (cardPosition == RecyclerView.NO_POSITION) return 0
        val view = findViewByPosition(cardPosition) ?: return 0
        val top = getDecoratedTop(view)
        val cardHeight = getDecoratedMeasuredHeight(view)
        // Percent of the first visible card scrolled past the top; e.g. top -150 with height 600
        // gives 25, so position 2 reports 225. A zero height skips the division.
        val cardScrollMultiplier = if (cardHeight > 0) {
            abs(top * 100 / cardHeight)
        } else {
            0
        }
        // An exactly aligned card after the first reports one less than its start, e.g. position 2
        // gives 199.
        return if (cardScrollMultiplier == 0 && cardPosition > 0) {
            cardPosition * 100 - 1
        } else {
            cardPosition * 100 + cardScrollMultiplier
        }
    }
}
