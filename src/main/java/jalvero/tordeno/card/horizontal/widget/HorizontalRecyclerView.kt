/*
 * Extends RecyclerView as a horizontal card carousel that also supplies its own CoordinatorLayout
 * behavior. onInterceptTouchEvent records each down point and decides on every move whether the
 * list may take the gesture. onTouchEvent lets a drag against the current translationX pull the
 * view back toward zero before normal scrolling resumes. hasScaleBehaviour must be set before
 * initCallbacks and getBehavior run, since both read it when they are called.
 */
package jalvero.tordeno.card.horizontal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import cardresources.UserMetaDataContextUseCase
import app.melrilia.CarouselScaleListener
import horizontalcards.FullscreenEvents
import app.card.horizontal.PostListAdapter
import kotlin.math.abs
import kotlin.math.sign
import jalvero.tordeno.card.horizontal.HorizontalLayoutManager
import jalvero.tordeno.card.horizontal.behavior.PullToCloseBehavior
import jalvero.tordeno.card.horizontal.behavior.SlidingCardBehavior
import app.post.card.PostCardViewHolder

class HorizontalRecyclerView(
        context: Context,
        attrs: AttributeSet
) : RecyclerView(context, attrs), CoordinatorLayout.AttachedBehavior {

    private var touchSlop: Int = 0
    var hasScaleBehaviour: Boolean = true
    private var downRawX: Float = 0.toFloat()
    private var downRawY: Float = 0.toFloat()
    private var lastRawX: Float = 0.toFloat()

    override fun getAdapter(): PostListAdapter? =
            super.getAdapter() as? PostListAdapter
    /**
     * Recomputed on every move and reset to true on up or cancel, so each new gesture starts out
     * allowing interception.
     */
    private var interceptAllowed = true

    init {
        itemAnimator = null
        // Focus stays blocked until the first touch down switches it to FOCUS_AFTER_DESCENDANTS.
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * With a nonzero translation, as at its call site, a zero delta gives false because sign(0) is
     * 0 and can never equal -1 or 1.
     */
    private fun isOppositeDirection(delta: Float, translation: Float) =
            sign(delta) == -sign(translation)

    private fun resetBackground() {
        when {
            translationY > 0f -> {
                setBackgroundResource(UserMetaDataContextUseCase.cardBackground)
            }
            else -> background = null
        }
    }

    override fun findViewHolderForLayoutPosition(position: Int): PostCardViewHolder? =
            super.findViewHolderForLayoutPosition(position) as? PostCardViewHolder

    override fun findViewHolderForAdapterPosition(position: Int): PostCardViewHolder? =
            super.findViewHolderForAdapterPosition(position) as? PostCardViewHolder

    fun initCallbacks() {
        if (!isInEditMode) {
            addOnScrollListener(CarouselScaleListener(this))
            if (hasScaleBehaviour) {
                addItemDecoration(FullscreenEvents(this))
                setChildDrawingOrderCallback(CardChildDrawingOrderCallback(this))
            }
        }
    }

    /**
     * A new behavior is built on each call; with hasScaleBehaviour the adapter must already be a
     * PostListAdapter, or the cast throws.
     */
    override fun getBehavior(): CoordinatorLayout.Behavior<*> {
        return if (hasScaleBehaviour)
            SlidingCardBehavior(context, adapter as PostListAdapter, this)
        else
            PullToCloseBehavior(context, this)
    }

    val horizontalLayoutManager: HorizontalLayoutManager
        get() = layoutManager as HorizontalLayoutManager

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = ev.rawX
                downRawY = ev.rawY
                descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            }
            MotionEvent.ACTION_MOVE -> {
                // dx / dy is float division, so a purely horizontal move (dy 0) gives infinity and
                // passes the ratio, while no movement at all gives NaN and fails; e.g. dx 30, dy
                // 10 gives 3 > 1.8.
                val dx = abs(ev.rawX - downRawX)
                val dy = abs(ev.rawY - downRawY)
                background = null
                // intercept while translated, or on a mostly horizontal move past the touch slop
                interceptAllowed =
                    translationX != 0f ||
                            dx >= touchSlop && dx / dy > 1.8f
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                resetBackground()
                interceptAllowed = true
            }
        }
        // super is only consulted when interception is allowed, so a move judged mostly vertical
        // is never taken by the list.
        return interceptAllowed && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val dx = e.rawX - lastRawX
        lastRawX = e.rawX
        return if (e.action != MotionEvent.ACTION_UP && translationX != 0f &&
                isOppositeDirection(dx, translationX)) {
            // Shrinks the offset by the drag distance without crossing zero and keeps its sign:
            // translationX 50 with dx -20 becomes 30, and dx -70 stops at 0.
            translationX = Math.copySign(
                    abs(translationX).minus(abs(dx)).coerceAtLeast(0f),
                    translationX.sign
            )
            true
        } else {
            super.onTouchEvent(e)
        }
    }
}
