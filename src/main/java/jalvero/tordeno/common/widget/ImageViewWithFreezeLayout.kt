package jalvero.tordeno.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

/**
 * A [AppCompatImageView] allowing the freeze of the layout so that when
 * the [Drawable] is being set, the layout doesn't trigger a calculation.
 */
class ImageViewWithFreezeLayout(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    private var layoutFrozen = false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun requestLayout() {
        if (!layoutFrozen) {
            super.requestLayout()
        }
        layoutFrozen = false
    }

    override fun setImageDrawable(drawable: Drawable?) {
        layoutFrozen = true
        super.setImageDrawable(drawable)
        layoutFrozen = false
    }
}
