/*
 * Container that forces its measured size to a ratio from an AspectRatioHelper built from the same
 * XML attributes; onMeasure removes padding, lets the helper adjust the content size, then adds
 * the padding back and passes exact specs to the base layout.
 */
package jalvero.starship.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import ui.border.AspectRatioHelper

class ContainerAspectRatioConstraintLayout(
    context: Context,
    attrs: AttributeSet,
) : ContainerConstraintLayout(context, attrs) {

    private lateinit var aspectRatioDelegate: AspectRatioHelper

    init {
        initAspectRatioDelegate(context, attrs)
    }

    private fun initAspectRatioDelegate(context: Context, attrs: AttributeSet?) {
        aspectRatioDelegate = AspectRatioHelper(
            context,
            attrs,
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Padding is removed so the helper works on the content box; with a 300 px spec and 10 px
        // start and end padding it receives 280.
        val widthSize = MeasureSpec.getSize(widthMeasureSpec) - paddingStart - paddingEnd
        val heightSize = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom

        val adjustedSizePair = aspectRatioDelegate.measure(widthSize, heightSize)

        val (widthWithRatio, heightWithRatio) = adjustedSizePair

        // EXACTLY makes the base layout take the adjusted size whatever mode the parent gave.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(widthWithRatio + paddingStart + paddingEnd, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(heightWithRatio + paddingTop + paddingBottom, MeasureSpec.EXACTLY),
        )
    }

    fun setChildAspectRatio(aspectRatio: Float) {
        aspectRatioDelegate.setRatio(aspectRatio)
    }
}
