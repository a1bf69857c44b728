/*
 * Draws shapes onto an Android Canvas, and temporarily sets up a Paint from a brush, an alpha and
 * a Compose DrawStyle. The public companion functions only forward to private ones. drawShape
 * picks the drawing call from the shape's subtype. applyBrush changes the Paint's alpha, color or
 * shader, runs the given block, and then puts those values back. applyStrokeStyle copies fill or
 * stroke settings onto the Paint.
 */
package app.drawing

import android.graphics.Canvas
import android.graphics.Paint
import easing.g1_2
import easing.g3_2
import easing.m3_2
import easing.o2_2
import easing.q0_2
import easing.q1_2
import easing.t0_2
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.geometry.isSimple

abstract class ShapeRenderer {

    companion object {
        fun drawShape(shape: o2_2, canvas: Canvas, paint: Paint, x: Float, y: Float, width: Int) {
            drawShapeOnCanvas(shape, canvas, paint, x, y, width)
        }

        fun applyBrush(paint: Paint, brush: g1_2?, alpha: Float, size: Long, block: () -> Unit) {
            withBrush(paint, brush, alpha, size, block)
        }

        fun applyStrokeStyle(paint: Paint, style: DrawStyle) {
            configureStroke(paint, style)
        }

        private fun drawShapeOnCanvas(shape: o2_2, canvas: Canvas, paint: Paint, x: Float, y: Float, width: Int) {
            when (shape) {
                is o2_2.a_2 -> {
                    // save and restore bracket the translate, so the shift does not stay on the
                    // canvas for later draws.
                    canvas.save()
                    val rect = shape.a()
                    // Moves the origin to x, and to y minus half of i() minus o(). The b_2 branch
                    // uses the same offset for its top edge.
                    canvas.translate(x, y - (rect.i() - rect.o()) / 2)
                    val path = shape.b()
                    // Only a q0_2 path gets drawn; any other path type throws
                    // UnsupportedOperationException.
                    if (path !is q0_2) throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
                    canvas.drawPath(path.b(), paint)
                    canvas.restore()
                }
                is o2_2.c_2 -> {
                    // Corners that isSimple rejects are drawn through a path built from the
                    // rounded rect. These are corners that do not all share one radius with equal
                    // x and y. A simple shape takes the single drawRoundRect call below.
                    if (!shape.b().isSimple) {
                        val path = t0_2.a()
                        path.D(shape.b())
                        canvas.save()
                        canvas.translate(x, y - shape.b().d() / 2)
                        if (path !is q0_2) throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
                        canvas.drawPath(path.b(), paint)
                        canvas.restore()
                    } else {
                        // x radius of the corner, packed in the upper 32 bits
                        val cornerRadius = Float.fromBits((shape.b().h() shr 32).toInt())
                        // The rect is centred vertically on y with height d(). Its right edge
                        // scales with width, which the path branch ignores: width 3 with j() of 10
                        // ends at x + 30.
                        canvas.drawRoundRect(
                            x, y - shape.b().d() / 2,
                            x + width * shape.b().j(), y + shape.b().d() / 2,
                            cornerRadius, cornerRadius, paint
                        )
                    }
                }
                is o2_2.b_2 -> {
                    // The right edge is x plus width times (m() minus l()). For example, width 2
                    // with a difference of 5 gives x + 10.
                    val rect = shape.b()
                    val top = y - (rect.i() - rect.o()) / 2
                    val rect2 = shape.b()
                    val right = x + width * (rect2.m() - rect2.l())
                    val rect3 = shape.b()
                    val bottom = y + (rect3.i() - rect3.o()) / 2
                    canvas.drawRect(x, top, right, bottom, paint)
                }
            }
        }

        /**
         * A NaN alpha leaves the Paint's alpha alone. Any other alpha is multiplied by 255 and
         * rounded, so 0.5 becomes 128. Everything changed is restored after block runs. Any brush
         * type other than null, m3_2 or g3_2 throws.
         */
        private fun withBrush(paint: Paint, brush: g1_2?, alpha: Float, size: Long, block: () -> Unit) {
            if (brush == null) {
                val originalAlpha = if (!alpha.isNaN()) {
                    val prev = paint.alpha
                    paint.alpha = kotlin.math.round(alpha * 255f).toInt()
                    prev
                } else {
                    null
                }
                block()
                if (originalAlpha != null) paint.alpha = originalAlpha
            } else if (brush is m3_2) {
                val originalColor = paint.color
                val originalAlpha = if (!alpha.isNaN()) {
                    val prev = paint.alpha
                    paint.alpha = kotlin.math.round(alpha * 255f).toInt()
                    prev
                } else {
                    null
                }
                // Setting a color also replaces the Paint's alpha with the color's own, so the
                // requested alpha is applied again on the next line.
                paint.color = q1_2.j(brush.b())
                if (!alpha.isNaN()) paint.alpha = kotlin.math.round(alpha * 255f).toInt()
                block()
                paint.color = originalColor
                if (originalAlpha != null) paint.alpha = originalAlpha
            } else if (brush is g3_2) {
                val originalShader = paint.shader
                val originalAlpha = if (!alpha.isNaN()) {
                    val prev = paint.alpha
                    paint.alpha = kotlin.math.round(alpha * 255f).toInt()
                    prev
                } else {
                    null
                }
                paint.shader = brush.b(size)
                block()
                paint.shader = originalShader
                if (originalAlpha != null) paint.alpha = originalAlpha
            } else {
                throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Fill sets only the style, so any stroke width, cap or join from earlier calls stays on
         * the Paint. A DrawStyle other than Fill or Stroke changes nothing.
         */
        private fun configureStroke(paint: Paint, style: DrawStyle) {
            when (style) {
                androidx.compose.ui.graphics.drawscope.Fill -> paint.style = Paint.Style.FILL
                is Stroke -> {
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = style.width
                    paint.strokeMiter = style.miter
                    paint.strokeCap = PaintEnums.toCap(style.cap)
                    paint.strokeJoin = PaintEnums.toJoin(style.join)
                    // the stroke's path effect is read but not applied
                    style.pathEffect
                    paint.pathEffect = null
                }
            }
        }
    }
}
