/*
 * Constraint layout whose height comes from its width through a ViewScaler built from the XML
 * attributes, with vertical padding added on top.
 */
package jalvero.tordeno.base.module

import android.content.Context
import android.util.AttributeSet
import app.ui.view.ViewScaler
import jalvero.starship.core.ui.widget.ContainerConstraintLayout

class ContainerAspectRatioConstraintLayout(context: Context, attrs: AttributeSet) :
    ContainerConstraintLayout(context, attrs) {

    private lateinit var aspectRatioHelper: ViewScaler

    init {
        initAspectRatioHelper(context, attrs)
    }

    private fun initAspectRatioHelper(context: Context, attrs: AttributeSet) {
        aspectRatioHelper = ViewScaler(context, attrs)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec passes through unchanged, while the height becomes EXACTLY the scaled
        // size plus top and bottom padding, overriding whatever height the parent offered.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                aspectRatioHelper.scaledSize(widthMeasureSpec)
                        + this.paddingTop + this.paddingBottom,
                MeasureSpec.EXACTLY
            )
        )
    }

    /**
     * Takes effect on the next measure pass; nothing here requests a new layout.
     */
    fun setChildAspectRatio(aspectRatio: Float) {
        aspectRatioHelper.setScale(aspectRatio)
    }
}
