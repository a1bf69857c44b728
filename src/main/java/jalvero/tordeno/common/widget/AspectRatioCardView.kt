package jalvero.tordeno.common.widget

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.card.MaterialCardView

import aspectratio.AspectRatioHelper

/**
 * A [MaterialCardView] whose height is measured from its width to keep an aspect ratio.
 */
class AspectRatioCardView(context: Context, attrs: AttributeSet) : MaterialCardView(context, attrs) {

    private lateinit var aspectRatioHelper: AspectRatioHelper

    init {
        initAspectRatioHelper(context, attrs)
    }

    private fun initAspectRatioHelper(context: Context, attrs: AttributeSet) {
        aspectRatioHelper = AspectRatioHelper(context, attrs)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, aspectRatioHelper.computeHeightMeasureSpec(widthMeasureSpec))
    }
}
