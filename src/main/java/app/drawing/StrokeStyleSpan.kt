/*
 * A text span that sets a TextPaint's fill or stroke settings from a Compose DrawStyle whenever
 * the text is drawn. It uses the same mapping as ShapeRenderer's stroke setup.
 */
package app.drawing

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

class StrokeStyleSpan(private val style: DrawStyle) : CharacterStyle(), UpdateAppearance {
    /**
     * A null paint is ignored. A DrawStyle other than Fill or Stroke leaves the paint unchanged.
     */
    override fun updateDrawState(paint: TextPaint?) {
        paint?.let {
            when (style) {
                Fill -> it.style = Paint.Style.FILL
                is Stroke -> {
                    it.style = Paint.Style.STROKE
                    it.strokeWidth = style.width
                    it.strokeMiter = style.miter
                    it.strokeJoin = PaintEnums.toJoin(style.join)
                    it.strokeCap = PaintEnums.toCap(style.cap)
                    // the stroke's path effect is read but not applied
                    style.pathEffect
                    it.pathEffect = null
                }
            }
        }
    }
}
