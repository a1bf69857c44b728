package jalvero.tordeno.feed.message

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

/**
 * This class hooks the onMeasures and tinkers with the NestedScrollView to change its fill (height or wrap-content)
 * depending on the content: the height of the NestedScrollView stays constrained while the content view (the actual
 * message) is taller than its host.
 */
internal class MessageContainerConstraintLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private lateinit var contentScrollView: NestedScrollView
    private lateinit var contentView: View
    private var lastMeasuredHeight: Int = 0

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Edit mode skips the lookups, so onMeasure must also skip the lateinit fields.
        if (isInEditMode) {
            return
        }

        contentScrollView = findViewById(R.id.contentScrollView)
        // The first child is taken as the message content.
        contentView = contentScrollView.getChildAt(0)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isInEditMode) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)

        // A new available height resets the scroll view to constrained, so this pass measures it
        // against the new bound before the fill is re-evaluated.
        if (heightSize != lastMeasuredHeight) {
            val layoutParams = contentScrollView.layoutParams as LayoutParams
            layoutParams.constrainedHeight = true
        }

        lastMeasuredHeight = heightSize

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        updateScrollFillConstraint()
    }

    private fun updateScrollFillConstraint() {
        val layoutParams = contentScrollView.layoutParams as LayoutParams

        if (contentView.measuredHeight > contentScrollView.measuredHeight) {
            // Only a change of state triggers requestLayout; repeating it on every measure would
            // loop layout passes.
            if (!layoutParams.constrainedHeight) {
                layoutParams.constrainedHeight = true
                requestLayout()
            }
        } else {
            if (layoutParams.constrainedHeight) {
                layoutParams.constrainedHeight = false
                requestLayout()
            }
        }
    }
}
