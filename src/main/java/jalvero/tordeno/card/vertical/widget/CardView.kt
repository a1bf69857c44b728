/*
 * Wraps a CardVerticalRecyclerView, which must be its first child, and sizes it. Each measure pass
 * sets the width to exactly the measured width of the layout that
 * CardCoordinatorLayout.parentLayout returns, and lets the frame grow to the full offered height.
 * It then measures the recycler view either taller, to make up for a scale below 1, or to the
 * frame's own height. setForegroundAlpha darkens the recycler view with a translucent black
 * foreground.
 */
package jalvero.tordeno.card.vertical.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import jalvero.tordeno.card.horizontal.CardCoordinatorLayout
import jalvero.tordeno.card.vertical.CardVerticalRecyclerView
import tordeno.di.CardDimens

class CardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    lateinit var cardVerticalRecyclerView: CardVerticalRecyclerView
    private var cornerRadius = 0f

    init {
        initView()
    }

    private fun measureRecyclerView(widthMeasureSpec: Int, height: Int) {
        if (cardVerticalRecyclerView.scaleY < 1f) {
            val heightSize = MeasureSpec.getSize(height)
            // Divides by 0.9 whatever the actual scale is: 900 gives 1000, which shows as 900 at
            // scale 0.9.
            val factor = heightSize / 0.9f
            cardVerticalRecyclerView.measure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(factor.toInt(), MeasureSpec.EXACTLY))
        } else {
            // Remeasures only when the two heights differ.
            if (cardVerticalRecyclerView.measuredHeight != this@CardView.measuredHeight) {
                cardVerticalRecyclerView.measure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(this@CardView.measuredHeight, MeasureSpec.EXACTLY))
            }
        }
    }

    private fun remeasureToHeight(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // Only grows the frame: if the first pass came out shorter than the offered size, it is
        // measured again at exactly that size. For example, 600 offered and 500 measured gives
        // 600.
        if (heightSize > measuredHeight) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY))
        }
    }

    private fun initView() {
        setWillNotDraw(false)
        cornerRadius = context.resources.getDimension(CardDimens.cardCornerRadius)
    }

    fun setForegroundAlpha(percent: Float) {
        // Maps 0 to 1 onto alpha 0 to 204, so 0.5 gives 102. The recycler view skips the first
        // layout request made while its foreground is set.
        val alpha = (percent * 204f).toInt()
        val color = Color.argb(alpha, 0, 0, 0)
        cardVerticalRecyclerView.foreground = ColorDrawable(color)
    }

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
            CardCoordinatorLayout.parentLayout(this).measuredWidth, MeasureSpec.EXACTLY)
        super.onMeasure(newWidthMeasureSpec, heightMeasureSpec)
        remeasureToHeight(newWidthMeasureSpec, heightMeasureSpec)
        measureRecyclerView(newWidthMeasureSpec, heightMeasureSpec)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Throws if the first child is missing or is not a CardVerticalRecyclerView; every measure
        // pass depends on this field.
        cardVerticalRecyclerView = getChildAt(0) as CardVerticalRecyclerView
    }

    companion object
}
