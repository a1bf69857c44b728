package stickyheader

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the header of the first visible row over the top of the list, pushed up by the next header
 * as it scrolls in, and passes taps on it to the header's clickable views. The callback tells which
 * positions are headers, the layout of a header and how to bind it.
 */
class StickyHeaderItemDecoration(
    recyclerView: RecyclerView,
    private val callback: HeaderCallback
) : RecyclerView.ItemDecoration() {

    interface HeaderCallback {
        fun isStickyHeader(itemPosition: Int): Boolean
        fun getHeaderLayout(headerPosition: Int): Int
        fun bindHeader(header: View, headerPosition: Int)
        fun getHeaderPositionForItem(itemPosition: Int): Int
    }

    private var headersVisible = true
    private var header: View? = null
    private var headerLayout = 0
    private var boundPosition = RecyclerView.NO_POSITION
    private var headerTop = 0f

    init {
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                val view = header ?: return false
                if (!headersVisible || boundPosition == RecyclerView.NO_POSITION) return false
                val y = e.y - headerTop
                if (y < 0 || y > view.height) return false
                if (e.action == MotionEvent.ACTION_UP) clickAt(view, e.x, y)
                return true
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                val view = header ?: return
                val y = e.y - headerTop
                if (e.action == MotionEvent.ACTION_UP && y >= 0 && y <= view.height) clickAt(view, e.x, y)
            }
        })
    }

    fun setHeadersVisible(visible: Boolean) {
        headersVisible = visible
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val topChild = parent.getChildAt(0)
        val topPosition = topChild?.let(parent::getChildAdapterPosition) ?: RecyclerView.NO_POSITION
        val headerPosition = if (topPosition == RecyclerView.NO_POSITION) -1 else callback.getHeaderPositionForItem(topPosition)
        if (!headersVisible || headerPosition == -1) {
            boundPosition = RecyclerView.NO_POSITION
            return
        }
        val view = headerFor(parent, headerPosition)
        // The next header below pushes this one up once it reaches its bottom edge.
        val next = (1 until parent.childCount).map(parent::getChildAt).firstOrNull { child ->
            val position = parent.getChildAdapterPosition(child)
            position != RecyclerView.NO_POSITION && callback.isStickyHeader(position) && child.top > 0
        }
        headerTop = if (next != null && next.top < view.height) (next.top - view.height).toFloat() else 0f
        c.save()
        c.translate(0f, headerTop)
        view.draw(c)
        c.restore()
    }

    private fun headerFor(parent: RecyclerView, headerPosition: Int): View {
        val layout = callback.getHeaderLayout(headerPosition)
        var view = header
        if (view == null || layout != headerLayout) {
            view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
            header = view
            headerLayout = layout
            boundPosition = RecyclerView.NO_POSITION
        }
        if (boundPosition != headerPosition) {
            callback.bindHeader(view, headerPosition)
            boundPosition = headerPosition
        }
        // Measured on every draw, so a change of list width or bound text is laid out again.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width)
        val childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)
        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }

    /**
     * The drawn header is not attached to a window, so the tap is handed to the clickable child
     * under it, or to the header itself.
     */
    private fun clickAt(view: View, x: Float, y: Float) {
        val group = view as? ViewGroup
        val target = group?.let { (it.childCount - 1 downTo 0).map(it::getChildAt) }
            ?.firstOrNull { it.isClickable && x >= it.left && x <= it.right && y >= it.top && y <= it.bottom }
        (target ?: view).performClick()
    }
}
