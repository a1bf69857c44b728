/*
 * Replaces the RecyclerView's overscroll glow with a sideways shift of the whole RecyclerView.
 * Pulls move translationX by a fraction of the view width. On release, a short pull springs back
 * to 0, and a longer pull sends a card-close request with an analytics event through AppEventBus.
 * isFinished follows the spring instead of the base effect, and nothing is drawn. The nested
 * factory gives each edge direction its own instance that shares one event bus.
 */
package app.card.horizontal

import android.graphics.Canvas
import android.widget.EdgeEffect
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.EdgeEffectFactory.DIRECTION_LEFT
import androidx.recyclerview.widget.RecyclerView.EdgeEffectFactory.DIRECTION_RIGHT
import app.analytics2.AnalyticsEvent
import app.analytics2.SwipeDirection
import jalvero.tordeno.base.AppEventBus
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

/**
 * An edge effect providing custom navigation effects. Depending on the specified
 * [direction], it allows pulling the RecyclerView view in one specific direction.
 */
class NavigationEdgeEffect(
    private val recyclerView: RecyclerView,
    private val direction: Int,
    private val navigationDirector: AppEventBus,
) : EdgeEffect(recyclerView.context) {

    /**
     * Created only when a release springs back. Each new pull cancels it.
     */
    private var springAnimation: SpringAnimation? = null

    /**
     * Becomes true once a close request is sent and is never reset here, so later releases on this
     * instance do nothing.
     */
    private var isNavigating = false

    override fun getDistance(): Float {
        // Reports zero whenever no spring is running.
        return if (isFinished) 0f else super.getDistance()
    }

    override fun draw(canvas: Canvas): Boolean {
        // Draws nothing; returning false asks for no further redraw for this effect.
        return false
    }

    override fun isFinished(): Boolean {
        // Finished when no spring exists or the spring has stopped, regardless of the base
        // effect's state.
        return springAnimation?.run { !isRunning() } ?: true
    }

    override fun onPull(deltaDistance: Float) {
        super.onPull(deltaDistance)
        translateView(deltaDistance)
    }

    override fun onPull(deltaDistance: Float, displacement: Float) {
        super.onPull(deltaDistance, displacement)
        translateView(deltaDistance)
    }

    override fun onRelease() {
        super.onRelease()

        // The check uses the view's current translation, not a pull delta. For DIRECTION_RIGHT the
        // view must be shifted left (negative), and for DIRECTION_LEFT shifted right (positive).
        if (!isNavigating && isPullingBack(recyclerView.translationX)) {
            // Example at the right edge: translationX -40 springs back, while -80 passes the
            // 64-pixel limit and closes the card.
            if (canSpringBack(recyclerView.translationX)) {
                // User is not pulling far enough to trigger navigation
                springAnimation?.cancel()
                springAnimation = createSpring().apply { start() }
            } else {
                // User is pulling far enough to close the card
                if (direction == DIRECTION_RIGHT) {
                    navigate(SwipeDirection.RIGHT, AnalyticsEvent.CLOSED_FROM_RIGHT)
                } else {
                    navigate(SwipeDirection.LEFT, AnalyticsEvent.CLOSED_FROM_LEFT)
                }
            }
        }
    }

    private fun createSpring(): SpringAnimation {
        val finalPosition = 0f
        // Springs translationX back to 0. The damping ratio is below 1, so the view overshoots
        // slightly before it settles.
        return SpringAnimation(recyclerView, DynamicAnimation.TRANSLATION_X)
            .setSpring(
                SpringForce()
                    .setFinalPosition(finalPosition)
                    .setDampingRatio(0.5f)
                    .setStiffness(200f)
            )
    }

    private fun translateView(deltaDistance: Float) {
        // A right-edge pull shifts the view left and a left-edge pull shifts it right. Example:
        // width 1000 and deltaDistance 0.1 at the right edge add 1000 × 0.1 × 0.2 = 20 pixels
        // leftward.
        val direction = if (this.direction == DIRECTION_RIGHT) -1 else 1
        val newTranslation = direction * recyclerView.width * deltaDistance * 0.2f
        recyclerView.translationX += newTranslation
        // Stops a running spring so it does not fight the finger-driven translation.
        springAnimation?.cancel()
    }

    private fun isPullingBack(deltaDistance: Float): Boolean {
        return (direction == DIRECTION_RIGHT && deltaDistance < 0) ||
            (direction == DIRECTION_LEFT && deltaDistance > 0)
    }

    // A translation of less than 64 pixels springs back instead of navigating
    private fun canSpringBack(deltaDistance: Float): Boolean {
        return (direction == DIRECTION_RIGHT && deltaDistance > -64f) ||
            (direction == DIRECTION_LEFT && deltaDistance < 64f)
    }

    private fun navigate(swipeDirection: SwipeDirection, event: AnalyticsEvent) {
        isNavigating = true
        navigationDirector.emitCardCloseRequest(swipeDirection, event)
    }

    class NavigationEdgeEffectFactory(
        private val navigationDirector: AppEventBus,
    ) : RecyclerView.EdgeEffectFactory() {
        /**
         * RecyclerView calls this once per edge direction it needs; each call builds a separate
         * effect that shares the same event bus.
         */
        protected override fun createEdgeEffect(view: RecyclerView, direction: Int): NavigationEdgeEffect {
            return NavigationEdgeEffect(view, direction, navigationDirector)
        }
    }
}
