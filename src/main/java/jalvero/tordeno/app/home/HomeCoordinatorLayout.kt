/*
 * A CoordinatorLayout that can stroke a border over its children and can swallow every touch meant
 * for them. setProxyActive switches the border through applyHighlight, which creates the paint
 * once and toggles drawing. dispatchDraw then strokes the outline after the children. Whether
 * touches are blocked is checked on each event against TouchLock.
 */
package jalvero.tordeno.app.home

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import debug.TouchLock
import utils.DisplayUtils

class HomeCoordinatorLayout(context: Context, attrs:AttributeSet):CoordinatorLayout(context, attrs)
{
    private var proxyActive:Boolean = false
    private var highlightPaint:Paint? = null
    private var highlightEnabled = false

    private fun applyHighlight(enable:Boolean)
    {
        if(enable)
        {
            setWillNotDraw(false)
            highlightEnabled = true

            if(highlightPaint == null)
            {
                highlightPaint = Paint().apply {
                    style = Paint.Style.STROKE
                    strokeWidth = DisplayUtils.dpToPx(20f, context)
                }
            }

        }
        else
        {
            setWillNotDraw(true)
            highlightEnabled = false
        }

        // Redraws at once so the border appears or vanishes without waiting for another change.
        invalidate()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // While locked, every touch is consumed here instead of reaching the children
        if(TouchLock.instance.isLocked())
            return true

        return super.onInterceptTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        if(!isInEditMode && highlightEnabled) {
            val width = measuredWidth.toFloat()
            val height = measuredHeight.toFloat()
            // Drawn after super so it sits above the children; the stroke is centred on the edges,
            // so half its width lies outside the view's bounds.
            canvas.drawRect(0f, 0f, width, height, highlightPaint!!)
        }
    }

    fun setProxyActive(active:Boolean)
    {
        applyHighlight(active)
        if(active)
            // The paint is non-null here because applyHighlight(true) has just created it. Turning
            // the border off leaves the color as it was.
            highlightPaint!!.color = 0xFFff00ff.toInt()
        proxyActive = active
    }
}
