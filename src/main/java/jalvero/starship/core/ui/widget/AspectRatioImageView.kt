package jalvero.starship.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import ui.border.AspectRatioHelper

/**
 * An image view that keeps the aspect ratio its AspectRatioHelper is given, as
 * ContainerAspectRatioConstraintLayout does for its content.
 */
class AspectRatioImageView(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatImageView(context, attrs) {

    private val aspectRatioDelegate = AspectRatioHelper(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val (width, height) = aspectRatioDelegate.measure(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
        )
    }
}
