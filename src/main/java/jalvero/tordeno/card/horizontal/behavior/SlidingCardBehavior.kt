/*
 * Sizes and centers the card carousel, snaps it to a card when its width changes, and routes
 * vertical nested scrolls from each card's list to slide and pull-to-close helpers. Each card the
 * adapter shows gets the shared translationY and a 0.9 scale. While translationY is still 0, it is
 * computed from the pull threshold after the card's next pre-draw. The same value is passed to the
 * slide, close and settle calls, so it ties the resting position to every gesture.
 */
package jalvero.tordeno.card.horizontal.behavior

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.rxjava3.functions.Consumer

import app.card.horizontal.PostListAdapter
import app.melrilia.CarouselParallax
import app.melrilia.PullToCloseGesture
import app.melrilia.SlidingCardTranslator
import app.melrilia.SlidingCardScaleHelper
import app.melrilia.applyCenterTranslation
import app.melrilia.getVisualTranslationY
import app.melrilia.isIndexNegative
import app.melrilia.isNegative
import app.post.card.PostCardViewHolder

import cardanim.CardSwipeController

import androidx.core.view.doOnPreDraw

import androidx.core.view.doOnLayout

import jalvero.tordeno.card.horizontal.widget.HorizontalRecyclerView
import jalvero.tordeno.card.vertical.CardVerticalRecyclerView
import jalvero.tordeno.card.vertical.widget.CardView

import tordeno.di.CardDimens
import tordeno.di.ViewIds

import io.reactivex.rxjava3.disposables.CompositeDisposable

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class SlidingCardBehavior(
    context: Context,
    adapter: PostListAdapter,
    horizontalRecyclerView: HorizontalRecyclerView
) : CoordinatorLayout.Behavior<View>() {
    
    companion object {
        /**
         * Runs for every holder that the adapter's visible subject emits, using the behavior's
         * stored offset and helpers.
         */
        private fun applyPage(
            behavior: SlidingCardBehavior,
            carouselRecyclerView: HorizontalRecyclerView,
            holder: PostCardViewHolder
        ) {
            val verticalRecyclerView = holder.binding.root
                .findViewById<View>(ViewIds.verticalRecyclerView) as CardVerticalRecyclerView

            verticalRecyclerView.translationY = behavior.translationY
            behavior.cardScaler.applyScale(view = verticalRecyclerView, scale = 0.9f)

            // may need to apply again if view is not ready
            val card = holder.binding.cardView
            behavior.bindCardWhenMeasured(carouselRecyclerView, card)

            // Every card emitted while the stored offset is still 0 schedules its own
            // positionCard, which overwrites the shared value.
            if (behavior.translationY == 0f) verticalRecyclerView.doOnPreDraw {
                behavior.positionCard(verticalRecyclerView)
            }
        }
    }

    /**
     * Resting vertical offset shared by all cards; it stays 0 until positionCard first computes
     * it.
     */
    private var translationY = 0f
    private var totalDragDistance = 0

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Card spacing in pixels. The carousel is measured 4 of these wider than its parent and snaps
     * with an offset of 2 of them.
     */
    private val peekDistance = context.resources.getDimension(CardDimens.cardSpacing)
    private val disposables = CompositeDisposable()
    /**
     * Starts at NO_ID (-1), which no measured width equals, so the first measure that finds a
     * fully visible item always snaps.
     */
    private var lastWidth = View.NO_ID
    private val dragHelper = CarouselParallax(horizontalRecyclerView)

    private val cardScaler = SlidingCardScaleHelper()
    private val pullGestureHelper = CardSwipeController(context, dragHelper)
    private val translator = SlidingCardTranslator(
        context,
        cardScaler,
        dragHelper,
        pullGestureHelper
    )
    private val closeHelper = PullToCloseGesture(pullGestureHelper)

    /**
     * Applies each emitted holder against this behavior; the subscription made in init is held in
     * disposables.
     */
    private val adapterCallback = Consumer<PostCardViewHolder> { holder ->
        applyPage(this, horizontalRecyclerView, holder)
    }

    init {
        disposables.add(adapter.getVisibleSubject().subscribe(adapterCallback))
    }

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        return canStartNestedScroll(coordinatorLayout, child as HorizontalRecyclerView, directTargetChild, target, axes, type)
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, type: Int) {
        stopNestedScroll(coordinatorLayout, child as HorizontalRecyclerView, target, type)
    }

    override fun onTouchEvent(coordinatorLayout: CoordinatorLayout, child: View, ev: MotionEvent): Boolean {
        return handleTouchEvent(coordinatorLayout, child as HorizontalRecyclerView, ev)
    }

    override fun onInterceptTouchEvent(coordinatorLayout: CoordinatorLayout, child: View, ev: MotionEvent): Boolean {
        return handleInterceptTouch(coordinatorLayout, child as HorizontalRecyclerView, ev)
    }

    override fun onLayoutChild(coordinatorLayout: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        return layoutCentered(coordinatorLayout, child as HorizontalRecyclerView, layoutDirection)
    }

    override fun onMeasureChild(coordinatorLayout: CoordinatorLayout, child: View, parentWidthMeasureSpec: Int, widthUsed: Int, parentHeightMeasureSpec: Int, heightUsed: Int): Boolean {
        return measureChild(coordinatorLayout, child as HorizontalRecyclerView, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed)
    }

    override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout, child: View, target: View, velocityX: Float, velocityY: Float): Boolean {
        return handleNestedFling(coordinatorLayout, child as HorizontalRecyclerView, target, velocityX, velocityY)
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        handlePreScroll(coordinatorLayout, child as HorizontalRecyclerView, target, dx, dy, consumed, type)
    }

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        handleNestedScroll(coordinatorLayout, child as HorizontalRecyclerView, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
    }

    /**
     * Subtracts half the height lost to the current scale from the pull threshold: height 2000 at
     * scaleY 0.9 loses 200, so the offset becomes the threshold minus 100. Because it reads scaleY
     * before reapplying the scale, it relies on applyPage having scaled the list first.
     */
    private fun positionCard(cardRecyclerView: CardVerticalRecyclerView) {
        val height = cardRecyclerView.measuredHeight.toFloat()

        val scaledHeight = height * cardRecyclerView.scaleY
        val reverseScale = (height - scaledHeight) / 2
        translationY = translator.getPullThreshold() - reverseScale
        cardRecyclerView.translationY = translationY
        cardRecyclerView.requestLayout()

        cardScaler.applyScale(view = cardRecyclerView, scale = 0.9f)
    }

    /**
     * The first item snaps flush, and any other fully visible item snaps 2 × peekDistance from the
     * start, e.g. 32 px with 16 px spacing. Callers reach this only after checking that such a
     * position exists.
     */
    private fun scrollToSnapPosition(child: HorizontalRecyclerView) {
        val position = child.horizontalLayoutManager.findFirstCompletelyVisibleItemPosition()
        if (position == 0) {
            child.horizontalLayoutManager.scrollToPosition(position)
        } else {
            child.horizontalLayoutManager.scrollToPositionWithOffset(
                position,
                (peekDistance * 2).toInt()
            )
        }
    }

    /**
     * Re-runs through doOnLayout until the card has a non-zero measured width, then hands the card
     * to applyCenterTranslation along with the carousel.
     */
    private fun bindCardWhenMeasured(horizontalRecyclerView: HorizontalRecyclerView, cardView: CardView) {
        if (cardView.measuredWidth == 0) {
            cardView.doOnLayout { bindCardWhenMeasured(horizontalRecyclerView, cardView) }
            return
        }

        applyCenterTranslation(horizontalRecyclerView, cardView)
    }

    private fun updateLayerType(target: View) {
        if (target.scaleY < 1f) target.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        else target.setLayerType(View.LAYER_TYPE_NONE, null)
    }

    /**
     * Each intercept-phase event goes first to the close helper, then to the swipe controller's
     * onTouchStart, before default handling.
     */
    fun handleInterceptTouch(parent: CoordinatorLayout, child: HorizontalRecyclerView, ev: MotionEvent): Boolean {
        closeHelper.onTouchEvent(ev)
        pullGestureHelper.onTouchStart(ev)
        return super.onInterceptTouchEvent(parent, child, ev)
    }

    /**
     * Lays out the child only when it belongs to this CoordinatorLayout, yet still returns true
     * otherwise. A child 1144 wide in a parent 1080 wide gets left -32. An IllegalStateException
     * is logged and false is returned, which leaves layout to CoordinatorLayout.
     */
    fun layoutCentered(parent: CoordinatorLayout, child: HorizontalRecyclerView, layoutDirection: Int): Boolean {
        try {
            if (child.parent == parent) {
                val parentWidth = parent.measuredWidth
                val centerX = -(child.measuredWidth - parentWidth) / 2
                child.layout(centerX, 0, centerX + child.measuredWidth, child.measuredHeight)
            }
        } catch (e: IllegalStateException) {
            timber.log.Timber.e(e)
            return false
        }
        return true
    }

    /**
     * Forces the child to the parent width plus 4 × peekDistance, e.g. 1080 + 64 = 1144, so 2 ×
     * peekDistance hangs past each side once it is centered. A width change snaps the list only
     * when an item is fully visible, and lastWidth is updated only then, so the snap is retried on
     * later measures.
     */
    fun measureChild(parent: CoordinatorLayout, child: HorizontalRecyclerView, parentWidthMeasureSpec: Int, widthUsed: Int, parentHeightMeasureSpec: Int, heightUsed: Int): Boolean {
        val parentWidth = View.MeasureSpec.getSize(parentWidthMeasureSpec)
        child.measure(
            View.MeasureSpec.makeMeasureSpec(
                (parentWidth + peekDistance * 4).toInt(),
                View.MeasureSpec.EXACTLY
            ), parentHeightMeasureSpec
        )

        if (lastWidth != parentWidth) {
            val position = child.horizontalLayoutManager.findFirstCompletelyVisibleItemPosition()
            if (position != RecyclerView.NO_POSITION) {
                scrollToSnapPosition(child)
                lastWidth = parentWidth
            }
        }

        return true
    }

    /**
     * Passes vertical fling velocity to the controller and returns false, so the list still
     * flings.
     */
    fun handleNestedFling(coordinatorLayout: CoordinatorLayout, child: HorizontalRecyclerView, target: View, velocityX: Float, velocityY: Float): Boolean {
        pullGestureHelper.onProgress(target, velocityY)
        return false
    }

    fun handlePreScroll(coordinatorLayout: CoordinatorLayout, child: HorizontalRecyclerView, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (target !is CardVerticalRecyclerView || dy == 0) {
            return
        }

        // Use a hardware layer while the card is scaled down
        updateLayerType(target)

        if (pullGestureHelper.shouldIntercept(target)) {
            consumed[1] = dy
            return
        }

        val lastMotionEventsY = target.getLastTwoMotionEventsYRaw()
        val yDiff = lastMotionEventsY[0] - lastMotionEventsY[1]
        // The local translationY is the visual offset from getVisualTranslationY, while
        // this.translationY below is the stored resting offset.
        val translationY = getVisualTranslationY(target)
        // Slop is absorbed only while the list is at full scale with no translation. For example,
        // touchSlop 8, yDiff -3 and dy -12 consume -3 and pass -9 on to the list.
        if (target.scaleY == 1f && target.translationY == 0f) {
            if (yDiff == 0f) {
                return
            } else if (isNegative(yDiff)) {
                if (yDiff > -touchSlop) {
                    consumed[1] = min(0, dy + touchSlop + 1)
                } else {
                    consumed[1] = min(0, (dy - yDiff).toInt())
                }
            } else {
                if (yDiff < touchSlop) {
                    consumed[1] = max(0, dy - touchSlop - 1)
                } else {
                    consumed[1] = max(0, (dy - yDiff).toInt())
                }
            }

            return
        }

        // Past the slop, a list shown below its origin slides; otherwise the gesture goes to
        // pull-to-close. Both receive the stored resting offset.
        val distance = if (yDiff == 0f) dy.toFloat() else yDiff
        totalDragDistance += distance.toInt()

        if (abs(totalDragDistance) > touchSlop) {
            target.requestDisallowInterceptTouchEvent(true)

            if (translationY > 0) {
                translator.onSlide(target, distance, this.translationY)
            } else {
                closeHelper.pullToClose(target, distance, this.translationY)
            }
        }

        // All of dy is consumed once the card is scaled or moved, so the list itself does not
        // scroll.
        consumed[1] = dy
    }

    /**
     * Every nested scroll reaches updatePointerCount first, even from other targets or with
     * nothing unconsumed, and flings are not filtered out here.
     */
    fun handleNestedScroll(coordinatorLayout: CoordinatorLayout, child: HorizontalRecyclerView, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        closeHelper.updatePointerCount(dyUnconsumed)

        if (target !is CardVerticalRecyclerView || dyUnconsumed == 0) {
            return
        }

        // Unconsumed scroll that isIndexNegative accepts slides the card; the rest goes to
        // dispatchPullIfPulling.
        if (isIndexNegative(dyUnconsumed)) {
            translator.onSlide(target, dyUnconsumed.toFloat(), translationY)
            return
        }

        closeHelper.dispatchPullIfPulling(target, dyUnconsumed.toFloat(), translationY)
    }

    fun canStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: HorizontalRecyclerView, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        // Reset even for declined requests. Only vertical scrolls whose directly targeted child is
        // this behavior's child are accepted.
        totalDragDistance = 0
        return axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0 && child === directTargetChild
    }

    fun stopNestedScroll(coordinatorLayout: CoordinatorLayout, child: HorizontalRecyclerView, target: View, type: Int) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
        // Settles toward the stored resting offset rather than toward 0.
        pullGestureHelper.settle(target, translationY)
    }

    fun handleTouchEvent(coordinatorLayout: CoordinatorLayout, child: HorizontalRecyclerView, ev: MotionEvent): Boolean {
        pullGestureHelper.onTouchEnd(ev)
        return super.onTouchEvent(coordinatorLayout, child, ev)
    }
}
