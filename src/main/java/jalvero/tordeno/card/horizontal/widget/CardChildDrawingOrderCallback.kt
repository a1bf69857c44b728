/*
 * Reorders drawing so one card overlaps the others, but only with two or three attached children;
 * any other count draws in natural order.
 */
package jalvero.tordeno.card.horizontal.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class CardChildDrawingOrderCallback(
    private val horizontalRecyclerView: HorizontalRecyclerView
) : RecyclerView.ChildDrawingOrderCallback {

    /**
     * Returns the child index to draw at step drawingIndex; the child returned for the last step
     * ends up on top.
     */
    override fun onGetChildDrawingOrder(childCount: Int, drawingIndex: Int): Int {
        return when (childCount) {
            in 2..3 -> {
                when (childCount) {
                    2 -> {
                        val firstVisible =
                            horizontalRecyclerView.horizontalLayoutManager.findFirstVisibleItemPosition()
                        val firstVisibleItem: View? =
                            horizontalRecyclerView.horizontalLayoutManager.findViewByPosition(
                                firstVisible
                            )
                        // Swaps the two children when the first visible item's horizontal center
                        // is at or right of the left edge, e.g. left -100 and width 300 give
                        // center 50, so child 0 is drawn last.
                        if (firstVisibleItem != null && firstVisibleItem.left
                            + firstVisibleItem.measuredWidth / 2 >= 0
                        ) {
                            if (drawingIndex == 0) 1 else 0
                        } else {
                            drawingIndex
                        }
                    }
                    3 -> {
                        // Three children draw in the order 0, 2, 1, which puts the middle child on
                        // top.
                        when (drawingIndex) {
                            0 -> {
                                0
                            }
                            1 -> {
                                2
                            }
                            else -> {
                                1
                            }
                        }
                    }
                    else -> {
                        drawingIndex
                    }
                }
            }
            else -> drawingIndex
        }
    }
}
