/*
 * Clips a view to a rounded rectangle taken from its background bounds. The rectangle is shrunk
 * about its centre by the scale factors and shifted down by offsetY.
 */
package ui.outline

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

class RoundedOutlineProvider(
    private val cornerRadius: Float = 0f,
    private var scaleX: Float = 1f,
    private var scaleY: Float = 1f,
    private var offsetY: Int = 0,
) : ViewOutlineProvider() {
    private val bounds = Rect()
    override fun getOutline(view: View?, outline: Outline?) {
        view?.background?.copyBounds(bounds)
        scaleBounds(bounds, scaleX = scaleX, scaleY = scaleY)
        bounds.offset(0, offsetY)
        outline?.setRoundRect(bounds, cornerRadius)
    }
}

/** Scales the rect about its centre, e.g. 100 wide at scaleX 0.5 keeps the middle 50. */
private fun scaleBounds(bounds: Rect, scaleX: Float, scaleY: Float) {
    // A scale above 1 gives a negative inset, which grows the rect. For example, height 80 at
    // scaleY 1.5 gives dy of -20.
    val dx = (bounds.width() * (1f - scaleX) / 2f).toInt()
    val dy = (bounds.height() * (1f - scaleY) / 2f).toInt()
    bounds.inset(dx, dy)
}
