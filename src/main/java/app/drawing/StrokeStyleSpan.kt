package app.drawing

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import l2.g_2
import l2.j_2
import l2.k_2

/**
 * Applies to text the same fill or stroke settings that ShapeRenderer.applyStrokeStyle puts on a
 * paint.
 */
class StrokeStyleSpan(private val style: g_2) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        // A null paint is ignored.
        paint?.let {
            when (style) {
                j_2 -> it.style = Paint.Style.FILL
                is k_2 -> {
                    it.style = Paint.Style.STROKE
                    it.strokeWidth = style.f()
                    it.strokeMiter = style.d()
                    it.strokeJoin = PaintEnums.toJoin(style.c())
                    it.strokeCap = PaintEnums.toCap(style.b())
                    // the stroke's path effect is read but not applied
                    style.e()
                    it.pathEffect = null
                }
            }
        }
    }
}
