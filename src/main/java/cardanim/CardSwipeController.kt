/*
 * Routes vertical drag deltas on a card to one of six animators, and decides how the card settles
 * when the gesture ends. The methods assume this order for each gesture: onTouchStart, then
 * dispatchDrag for each delta, with onProgress and onFlingVelocity as scrolling reports arrive,
 * then settle, and finally onTouchEnd. An animator's animating flag is set when it attaches a card
 * and is cleared only by reset. Together with the shared InteractionLock, that flag turns later
 * drags and settles into no-ops until onTouchStart or onTouchEnd resets every animator.
 */
package cardanim

import android.content.Context
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.View
import app.melrilia.CarouselParallax
import app.melrilia.isNegative
import app.melrilia.isPositive
import jalvero.tordeno.card.vertical.CardVerticalRecyclerView

class CardSwipeController(
    context: Context,
    behavior: CarouselParallax,
    private val leftRight: Boolean = true
) {

    private val scaledAnimator = ScaledCardAnimator(context, behavior)
    private val translationTracker = TranslationTrackingCardAnimator(behavior)
    private val scaleDownAnimator = ScaleDownCardAnimator(behavior)
    private val upwardAnimator = UpwardCardAnimator(context, behavior)
    private val resetAnimator = ResetCardAnimator(context, behavior)
    private val downwardAnimator = DownwardCardAnimator(context, behavior)

    private val flingTracker = FlingTracker()
    /**
     * onProgress sets this to ACTION_MOVE. settle returns early while it still holds ACTION_DOWN,
     * so a touch that went down and produced no progress is never settled.
     */
    private var lastAction: Int = 0

    private fun anyAnimating(): Boolean {
        return (scaledAnimator.isAnimating() ||
                translationTracker.isAnimating() ||
                scaleDownAnimator.isAnimating() ||
                upwardAnimator.isAnimating() ||
                downwardAnimator.isAnimating() ||
                resetAnimator.isAnimating())
    }

    /**
     * A drag already under way keeps its animator, checked in the order scaled, upward, downward.
     * Otherwise the sign of deltaY picks one. With leftRight set, a negative delta goes to the
     * scaled animator only while the card is shrunk below scale 1, and is dropped otherwise.
     */
    fun dispatchDrag(card: CardVerticalRecyclerView, deltaY: Float, contentOffset: Float) {
        if (InteractionLock.isLocked() || anyAnimating()) {
            return
        }
        if (scaledAnimator.isDragging()) {
            return scaledAnimator.translateWithOffset(card, deltaY, contentOffset)
        }
        if (upwardAnimator.isDragging()) {
            return upwardAnimator.translateUpward(card, deltaY)
        }
        if (downwardAnimator.isDragging()) {
            return downwardAnimator.translateDown(card, deltaY)
        }
        if (leftRight) {
            if (card.scaleX < 1f && isNegative(deltaY)) {
                return scaledAnimator.translateWithOffset(card, deltaY, contentOffset)
            }
        } else {
            if (isNegative(deltaY)) {
                return downwardAnimator.translateDown(card, deltaY)
            }
        }
        if (isPositive(deltaY)) {
            return upwardAnimator.translateUpward(card, deltaY)
        }
    }

    fun onTouchStart(ev: MotionEvent) {
        lastAction = ev.action
        scaledAnimator.reset()
        translationTracker.reset()
        scaleDownAnimator.reset()
        upwardAnimator.reset()
        resetAnimator.reset()
        downwardAnimator.reset()
    }

    fun onProgress(target: View, progress: Float) {
        lastAction = ACTION_MOVE
        scaledAnimator.onSwipeProgress(target, progress)
        translationTracker.onSwipeProgress(target, progress)
        scaleDownAnimator.onSwipeProgress(target, progress)
        upwardAnimator.onSwipeProgress(target, progress)
        resetAnimator.onSwipeProgress(target, progress)
        downwardAnimator.onSwipeProgress(target, progress)
    }

    /**
     * Clears stale drag offsets once the card is back at full scale or at zero translation, so the
     * next dispatchDrag does not treat an old drag as still running.
     */
    fun shouldIntercept(view: View): Boolean {
        if (view.scaleX == 1f) {
            scaledAnimator.onReset()
        }
        if (view.translationY == 0f) {
            upwardAnimator.onReset()
        }
        return InteractionLock.isLocked() || anyAnimating()
    }

    fun onFlingVelocity(velocityY: Float) = flingTracker.record(velocityY)

    /**
     * Picks a path by comparing translationY with progress. With progress 50: translationY 80
     * releases the downward and scaled animators. At 30 the card shrinks to 0.9 at translation 50
     * if a fling was recorded, and otherwise regains full scale. At -10 the upward animator is
     * released, and at exactly 50 nothing happens.
     */
    fun settle(target: View, progress: Float) {
        if (InteractionLock.isLocked()) {
            return
        }
        if (anyAnimating()) {
            return
        }
        if (lastAction == ACTION_DOWN) {
            return
        }
        when {
            target.translationY > progress -> {
                downwardAnimator.release(target, progress)
                scaledAnimator.release(target, progress)
            }
            target.translationY > 0f && target.translationY != progress -> when {
                flingTracker.isFlinging() -> scaleDownAnimator.animateScaleDown(target, progress)
                else -> translationTracker.restoreScale(target)
            }
            target.translationY <= 0f -> upwardAnimator.release(target, progress)
        }
    }

    fun onTouchEnd(ev: MotionEvent) {
        lastAction = ev.action
        scaledAnimator.reset()
        translationTracker.reset()
        scaleDownAnimator.reset()
        upwardAnimator.reset()
        resetAnimator.reset()
        downwardAnimator.reset()
    }

}
