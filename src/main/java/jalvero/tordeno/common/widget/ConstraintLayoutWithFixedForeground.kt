package jalvero.tordeno.common.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Foreground and foreground-tint changes do not start a relayout; every other layout request still
 * reaches ConstraintLayout.
 */
open class ConstraintLayoutWithFixedForeground(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private var skipRequestLayout = false

    /**
     * Ignores the single layout request that follows a foreground change.
     */
    override fun requestLayout() {
        // The flag is cleared by the first layout request while it is set, or when the foreground call returns.
        if (skipRequestLayout) {
            /* Reset */
            skipRequestLayout = false
        } else {
            super.requestLayout()
        }
    }

    override fun setForeground(foreground: Drawable) {
        // setForeground calls requestLayout -> skip it
        skipRequestLayout = true
        super.setForeground(foreground)
        skipRequestLayout = false
    }

    override fun setForegroundTintList(tint: ColorStateList?) {
        // setForegroundTintList calls requestLayout -> skip it
        skipRequestLayout = true
        super.setForegroundTintList(tint)
        skipRequestLayout = false
    }
}
