package jalvero.starship.core.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Suppresses the `requestLayout` call that follows a foreground or foreground tint change.
 */

abstract class ForegroundSuppressingLayout(context: Context, set: AttributeSet?) : ConstraintLayout(context, set) {

    /** Indicates that request layout can be ignored if foreground has changed */
    private var skipLayoutRequest: Boolean = false

    /**
     * The flag is one-shot. Only the first request raised inside a foreground change is dropped,
     * and later requests go through.
     */
    override fun requestLayout() {
        if (skipLayoutRequest) {
            skipLayoutRequest = false
            return
        }
        super.requestLayout()
    }

    override fun setForeground(foreground: Drawable) {
        // Set before super so the layout request raised inside the call sees it.
        skipLayoutRequest = true
        super.setForeground(foreground)
        skipLayoutRequest = false
    }

    override fun setForegroundTintList(foregroundTint: ColorStateList?) {
        skipLayoutRequest = true
        super.setForegroundTintList(foregroundTint)
        skipLayoutRequest = false
    }
}
