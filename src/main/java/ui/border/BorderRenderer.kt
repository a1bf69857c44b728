/*
 * Draws a view's border, and the fill inside it, from BorderData. drawBorders colours the paint
 * with the given alpha. It then strokes one rounded rectangle when borderRadius is above zero, or
 * otherwise draws four lines, each with its own width and offset inward so the stroke stays inside
 * the margins. drawBorderFill paints the area inside both the margins and the stroke widths.
 * Endpoints are returned in the shared scratchPoint, and the rounded rectangle reuses rect.
 */
package ui.border

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import app.imageloading.withAlpha
import kotlin.math.ceil
import kotlin.math.floor
import jalvero.starship.core.ui.widget.BorderData

class BorderRenderer {

    /**
     * Each horizontalPoint and verticalPoint call overwrites both fields, so callers read first or
     * second straight away.
     */
    private val scratchPoint = DataHolder()
    private val rect = RectF()

    private fun horizontalPoint(data: BorderData, measuredWidth: Int): DataHolder {
        val x1 = data.margin.left.toFloat()
        val x2 = (measuredWidth - data.margin.right).toFloat()
        scratchPoint.first = x1
        scratchPoint.second = x2
        return scratchPoint
    }

    private fun drawSegment(canvas: Canvas, x1: Float, y1: Float, x2: Float, y2: Float, paint: Paint) {
        // A stroke width of zero makes Android draw a one-pixel hairline, so sides without width
        // are skipped.
        if (paint.strokeWidth > 0f) {
            canvas.drawLine(x1, y1, x2, y2, paint)
        }
    }

    private fun drawLeftBorder(paint: Paint, data: BorderData, measuredHeight: Int, canvas: Canvas) {
        paint.strokeWidth = data.strokeWidth.left.toFloat()
        // Strokes are centred on the line, so the line moves inward by half the width: width 3 and
        // margin 4 give floor(1.5) + 4 = 5.
        val strokeOffset = floor(paint.strokeWidth / 2f) + data.margin.left
        drawSegment(canvas, strokeOffset, verticalPoint(data, measuredHeight, paint).first, strokeOffset, verticalPoint(data, measuredHeight, paint).second, paint)
    }

    private fun drawTopBorder(paint: Paint, data: BorderData, measuredWidth: Int, canvas: Canvas) {
        paint.strokeWidth = data.strokeWidth.top.toFloat()
        val strokeOffset = ceil(paint.strokeWidth / 2f) + data.margin.top
        drawSegment(canvas, horizontalPoint(data, measuredWidth).first, strokeOffset, horizontalPoint(data, measuredWidth).second, strokeOffset, paint)
    }

    private fun drawRightBorder(paint: Paint, data: BorderData, measuredWidth: Int, measuredHeight: Int, canvas: Canvas) {
        paint.strokeWidth = data.strokeWidth.right.toFloat()
        // Width 100, right margin 4 and stroke 3 give 100 - 4 - ceil(1.5) = 94.
        val strokeOffset = measuredWidth - data.margin.right - ceil(paint.strokeWidth / 2f)
        drawSegment(canvas, strokeOffset, verticalPoint(data, measuredHeight, paint).first, strokeOffset, verticalPoint(data, measuredHeight, paint).second, paint)
    }

    private fun drawBottomBorder(paint: Paint, data: BorderData, measuredWidth: Int, measuredHeight: Int, canvas: Canvas) {
        paint.strokeWidth = data.strokeWidth.bottom.toFloat()
        val strokeOffset = measuredHeight - data.margin.bottom - ceil(paint.strokeWidth / 2f)
        drawSegment(canvas, horizontalPoint(data, measuredWidth).first, strokeOffset, horizontalPoint(data, measuredWidth).second, strokeOffset, paint)
    }

    private fun verticalPoint(data: BorderData, measuredHeight: Int, paint: Paint): DataHolder {
        // Vertical sides run between the top and bottom strokes, so they do not overlap the
        // horizontal lines.
        val y1 = data.margin.top + data.strokeWidth.top
        val y2 = measuredHeight - data.margin.bottom - data.strokeWidth.bottom
        // Uses the width already set on the paint for this side: with top margin 2, top width 3
        // and an odd side width, y1 becomes 5 + 1 = 6.
        scratchPoint.first = if (paint.strokeWidth % 2 != 0f) y1.toFloat() + 1f else y1.toFloat()
        scratchPoint.second = y2.toFloat()
        return scratchPoint
    }

    private fun drawRoundedBorder(paint: Paint, data: BorderData, measuredWidth: Int, measuredHeight: Int, canvas: Canvas, cornerRadius: Float) {
        // Average of the four side widths
        val strokeWidth = (data.strokeWidth.left + data.strokeWidth.top + data.strokeWidth.right + data.strokeWidth.bottom) / 4f
        // Widths 2, 2, 4 and 4 average 3, so each edge moves in by 1.5 and the whole stroke stays
        // inside the margins.
        val delta = strokeWidth / 2f
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.STROKE
        rect.set(data.margin.left + delta, data.margin.top + delta, measuredWidth - data.margin.right - delta, measuredHeight - data.margin.bottom - delta)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
    }

    fun drawBorders(paint: Paint?, borderData: BorderData, alpha: Float, measuredWidth: Int, measuredHeight: Int, canvas: Canvas) {
        if (paint != null && borderData.hasStroke()) {
            paint.color = withAlpha(borderData.color, alpha)
            val cornerRadius = borderData.borderRadius ?: 0f
            if (cornerRadius > 0f) {
                drawRoundedBorder(paint, borderData, measuredWidth, measuredHeight, canvas, cornerRadius)
            } else {
                drawLeftBorder(paint, borderData, measuredHeight, canvas)
                drawTopBorder(paint, borderData, measuredWidth, canvas)
                drawRightBorder(paint, borderData, measuredWidth, measuredHeight, canvas)
                drawBottomBorder(paint, borderData, measuredWidth, measuredHeight, canvas)
            }
        }
    }

    fun drawBorderFill(color: Int?, paint: Paint?, measuredWidth: Int, measuredHeight: Int, alpha: Float, borderData: BorderData, canvas: Canvas) {
        // && binds tighter than ||, so the fill runs only with a paint that has either a colour or
        // a shader.
        if (paint == null || color == null && paint.shader == null) {
            return
        }
        paint.color = color?.let { withAlpha(it, alpha) } ?: Color.WHITE
        val left = borderData.margin.left + borderData.strokeWidth.left
        // Height 10 with top margin 8 and top stroke 4 gives a top of 12, which is clamped to 10.
        val top = (borderData.margin.top + borderData.strokeWidth.top).coerceAtMost(measuredHeight)
        val right = measuredWidth - borderData.margin.right - borderData.strokeWidth.right
        val bottom = (measuredHeight - borderData.margin.bottom - borderData.strokeWidth.bottom).coerceAtLeast(0)
        val cornerRadius = borderData.borderRadius ?: 0f
        if (cornerRadius > 0f) {
            rect.set(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        } else {
            canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
        }
    }
}
