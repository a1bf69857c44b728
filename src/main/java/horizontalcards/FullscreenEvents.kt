package horizontalcards

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/**
 * Decoration of the horizontal card list under its sliding behaviour: a card shrunk below full
 * scale is dimmed, the more the smaller it is (a card at 0.9 gets the full shade).
 */
class FullscreenEvents(recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = Color.BLACK }

    init {
        recyclerView.setWillNotDraw(false)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val shrink = ((1f - child.scaleY) / 0.1f).coerceIn(0f, 1f)
            if (shrink == 0f) continue
            paint.alpha = (shrink * MAX_ALPHA).toInt()
            // The card's drawn bounds: scaled about its pivot, then moved by its translation.
            val left = child.left + child.translationX + child.pivotX * (1f - child.scaleX)
            val top = child.top + child.translationY + child.pivotY * (1f - child.scaleY)
            canvas.drawRect(left, top, left + child.width * child.scaleX, top + child.height * child.scaleY, paint)
        }
    }

    private companion object {
        const val MAX_ALPHA = 96
    }
}
