/*
 * Sizes a card view by passing the width and height from the incoming measure specs to
 * AspectRatioHelper, which is created from the view's XML attributes during construction, and
 * taking its height result.
 */
package jalvero.tordeno.common.widget

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.card.MaterialCardView

import ui.border.AspectRatioHelper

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
        // Only the sizes go to the helper; the measure-spec modes are dropped, and only the second
        // value of its result is used.
        val height = aspectRatioHelper.measure(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec)).second
        // The width spec is passed on unchanged, but EXACTLY forces the helper's height whatever
        // height mode the parent asked for.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
