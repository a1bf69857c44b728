/*
 * Adds raw drag deltas into an offset and turns that offset into a logarithmic progress. On
 * release, it either requests that the card close or lets the subclass settle it. A drag counts as
 * under way while the offset is non-zero; onReset, which runs after an animation ends, and a
 * dismissal both clear it. mayDismiss suppresses dismissal when true; reset clears it and
 * subclasses set it from progress reports.
 */
package cardanim

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import app.melrilia.CarouselParallax
import app.analytics2.AnalyticsEvent
import app.analytics2.SwipeDirection
import kotlin.math.abs
import kotlin.math.log10
import jalvero.tordeno.card.vertical.CardVerticalRecyclerView
import androidx.core.math.MathUtils
import logging.CardAnimationLog

abstract class ThresholdCardAnimator(
    context: Context,
    behavior: CarouselParallax,
    private val threshold: Float,
    private val blockUpward: Boolean = false,
    private val blockDownward: Boolean = false,
) : CardTranslateAnimator(behavior) {

    private var mayDismiss = false
    private var progressed = false

    private val dragFactor = 1.4f

    private val interpolator = AnimationUtils.loadInterpolator(
        context,
        android.R.interpolator.fast_out_slow_in
    )

    private fun navigateAway(
        card: View,
        swipeDirection: SwipeDirection
    ) {
        CardAnimationLog.logNavigate()
        val card = card as CardVerticalRecyclerView
        card.navigationDirector.emitCardCloseRequest(
            cardCloseDirection = swipeDirection,
            cause = if (swipeDirection == SwipeDirection.UP) {
                AnalyticsEvent.CLOSED_FROM_BOTTOM
            } else {
                AnalyticsEvent.CLOSED_FROM_TOP
            }
        )
    }

    private var dragOffset = 0f

    abstract fun settle(view: View, progress: Float)

    fun getThreshold() = threshold

    fun getDragFactor() = dragFactor

    fun getInterpolator() = interpolator

    fun isInverted(): Boolean = inverted

    private var inverted = false

    private fun isDragBlocked(): Boolean {
        return (blockUpward && dragOffset < 0) || (blockDownward && dragOffset > 0)
    }

    fun isDragging(): Boolean = dragOffset != 0f

    // Accumulates the drag and maps it onto a logarithmic 0..1 progress curve.
    fun applyDragDelta(deltaY: Float): Float {
        this.dragOffset += deltaY
        // A delta that pushes the offset to a blocked sign zeroes the whole offset instead of
        // clamping it.
        if (isDragBlocked()) {
            this.dragOffset = 0f
        }
        // With threshold 100, an offset of 100 gives log10(2) ≈ 0.30, and any offset of 900 or
        // more reaches 1.
        val progress = log10(abs(dragOffset) / threshold + 1)
        return MathUtils.clamp(progress, 0f, 1f)
    }

    fun release(card: View, progress: Float) {
        if (dragOffset == 0f) {
            return
        }
        // Dismisses only when mayDismiss is unset and the drag reached the threshold: a positive
        // offset closes upward, a negative one downward. attachCard marks this animator busy, so
        // the controller ignores further drags and settles until the next reset.
        if (!mayDismiss && abs(dragOffset) >= threshold) {
            val swipeDir = if (this.dragOffset > 0) SwipeDirection.UP else SwipeDirection.DOWN
            this.dragOffset = 0f
            attachCard(card as CardVerticalRecyclerView)
            navigateAway(card, swipeDir)
            return
        }
        settle(card, progress)
    }


    fun setMayDismiss(value: Boolean) {
        this.mayDismiss = value
    }

    override fun onSwipeProgress(target: View, progress: Float) {
        progressed = true
    }

    override fun reset() {
        super.reset()
        mayDismiss = false
        progressed = false
    }

    override fun onReset() {
        dragOffset = 0f
    }

}
