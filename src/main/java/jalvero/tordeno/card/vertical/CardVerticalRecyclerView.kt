/*
 * RecyclerView for a card's vertical content that rebuilds each touch event before the base class
 * sees it, tracks recent finger positions, reports vertical scale changes and damps flings. Every
 * intercepted or handled event goes through normalizeMotionEvent, and single-pointer events are
 * rebuilt at raw screen coordinates. onTouchEvent keeps the last two raw Y values, and
 * getLastTwoMotionEventsYRaw hands them out once per event. Scale changes reach onScaleListener
 * from setScaleY, and changes made another way reach it from the next onDrawForeground; both share
 * lastScaleY, so one change is not reported twice. A setForeground call drops the first layout
 * request made while it runs.
 */
package jalvero.tordeno.card.vertical

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import card.scroll.CardModuleAdapter
import card.scroll.CardScaleController
import card.scroll.QueuedItemAnimator
import kotlin.math.abs
import jalvero.tordeno.base.AppEventBus
import tordeno.di.CardDimens
import tordeno.di.ColorResources

class CardVerticalRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {

    lateinit var navigationDirector: AppEventBus
    lateinit var cardScaleController: CardScaleController
    var measurementDirty: Boolean = false
    /**
     * Raw Y of the latest ACTION_DOWN; later events are measured against it to check touchSlop.
     */
    private var lastRawY = 0f
    private var touchSlop = 0
    private var skipNextRequestLayout = false
    /**
     * Previous and latest raw Y seen by onTouchEvent, with the older value at index 0; callers of
     * getLastTwoMotionEventsYRaw get this same array, not a copy.
     */
    private val lastTwoMotionEventsYRaw = floatArrayOf(0f, 0f)
    /**
     * Set once the history has been read and cleared by the next onTouchEvent; a second read
     * before then yields zeros.
     */
    private var historyConsumed = false

    /**
     * Notified when the vertical scale of this view changes.
     */
    var onScaleListener: ScaleListener? = null
    /**
     * Last scale Y seen by onDrawForeground or setScaleY; -1 means there is no baseline yet, so
     * the next draw only records one.
     */
    private var lastScaleY = -1f

    var disableNestedParent = false
    var pullDownToCloseEnabled = true

    init {
        initView()
    }

    /**
     * Throws unless a CardVerticalLayoutManager is set, because both null and any other manager
     * fail this non-null cast.
     */
    override fun getLayoutManager(): CardVerticalLayoutManager {
        return super.getLayoutManager() as CardVerticalLayoutManager
    }

    /**
     * A null adapter passes through, but an adapter of another type fails the cast.
     */
    override fun getAdapter(): CardModuleAdapter? {
        return super.getAdapter() as CardModuleAdapter?
    }

    private fun initView() {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        itemAnimator = QueuedItemAnimator()
        setWillNotDraw(false)
    }

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)

        // The first draw after attaching, or after onDetachedFromWindow reset the value, only
        // takes a baseline, so no change is ever reported against -1.
        if (lastScaleY == -1f) {
            lastScaleY = scaleY
            return
        }

        // setScaleY already syncs lastScaleY, so only changes made without it are reported here,
        // on the next draw.
        if (lastScaleY == scaleY) return
        onScaleListener?.onScaleChanged(lastScaleY, scaleY)
        lastScaleY = scaleY
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val deltaY: Float
        // Pull down to close is only available while the card is scaled down.
        if (isScaledDown && ev.action == MotionEvent.ACTION_DOWN) {
            pullDownToCloseEnabled = true
        } else if (!isScaledDown) {
            pullDownToCloseEnabled = false
        }

        if (ev.action == MotionEvent.ACTION_DOWN) {
            recordRawY(ev)
            val scrollState = scrollState
            if (scrollState == SCROLL_STATE_SETTLING) {
                // The user is flicking for a scroll, but a finger touch arrives.
                // It instructs to stop the scroll.
                stopScroll()
            }
        } else {
            // Holds the raw Y, not a difference; the distance is taken from the ACTION_DOWN
            // position. For example, a down at 400 and a move to 420 with a slop of 16 gives 20 >
            // 16.
            deltaY = ev.rawY
            if (abs(deltaY - lastRawY) > touchSlop) {
                // The finger moved beyond the touch slop: keep the parents from intercepting.
                requestDisallowInterceptTouchEvent(true)
            }
        }

        val normalizedEvent = normalizeMotionEvent(ev)
        return super.onInterceptTouchEvent(normalizedEvent)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            recordRawY(event)
        }

        // The older slot takes the previous latest value and the new raw Y goes last, so each
        // event makes the history readable again.
        historyConsumed = false
        lastTwoMotionEventsYRaw[0] = lastTwoMotionEventsYRaw[1]
        lastTwoMotionEventsYRaw[1] = event.rawY

        val normalizedEvent = normalizeMotionEvent(event)
        try {
            return super.onTouchEvent(normalizedEvent)
        } catch (err: IllegalArgumentException) {
            adapter?.onReset()
            return false
        }
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // Clamps to ±21600 and then keeps 90%: 30000 becomes 21600 and then 19440, and 1000
        // becomes 900.
        val newVelocityY = (velocityY.coerceIn(-270 * 80, 270 * 80) * 0.9f).toInt()
        return super.fling(velocityX, newVelocityY)
    }

    private fun normalizeMotionEvent(ev: MotionEvent): MotionEvent {
        // Multi-pointer events keep each pointer's view-relative coordinates; only single-pointer
        // ones are moved to raw coordinates.
        return if (ev.pointerCount > 1) {
            copyMultiPointerEvent(ev)
        } else {
            newSinglePointerEvent(ev)
        }
    }

    private fun copyMultiPointerEvent(ev: MotionEvent): MotionEvent {
        val pointerProperties = Array(ev.pointerCount) {
            MotionEvent.PointerProperties()
        }

        for (index in 0 until ev.pointerCount) {
            ev.getPointerProperties(index, pointerProperties[index])
        }

        val pointerCoords = arrayOfNulls<MotionEvent.PointerCoords>(ev.pointerCount)

        for (index in 0 until ev.pointerCount) {
            val coords = MotionEvent.PointerCoords()
            ev.getPointerCoords(index, coords)
            pointerCoords[index] = coords
        }

        return MotionEvent.obtain(ev.downTime, ev.eventTime, ev.action,
            ev.pointerCount, pointerProperties, pointerCoords, ev.metaState, ev.buttonState,
            ev.xPrecision, ev.yPrecision, ev.deviceId, ev.edgeFlags, ev.source, ev.flags)
    }

    private fun newSinglePointerEvent(ev: MotionEvent): MotionEvent {
        // Uses rawX and rawY, screen coordinates that do not shift when this view is translated or
        // scaled. It keeps only the down time, event time, action and meta state.
        return MotionEvent.obtain(ev.downTime, ev.eventTime, ev.action, ev.rawX, ev.rawY, ev.metaState)
    }

    private fun recordRawY(event: MotionEvent) {
        // Both slots get the down position, so the first pair read after a down shows no movement.
        lastTwoMotionEventsYRaw[0] = event.rawY
        lastTwoMotionEventsYRaw[1] = event.rawY
        lastRawY = event.rawY
    }

    /**
     * True only on an exact match with 0.9f; any other scale X, such as 0.95, counts as not scaled
     * down.
     */
    private val isScaledDown get() = scaleX == 0.9f

    fun getLastTwoMotionEventsYRaw(): FloatArray {
        // For example, after moves at 500 and 520 the first call returns [500, 520], and a second
        // call before another touch event returns [0, 0].
        if (historyConsumed) {
            lastTwoMotionEventsYRaw[0] = 0f
            lastTwoMotionEventsYRaw[1] = 0f
        }

        historyConsumed = true
        return lastTwoMotionEventsYRaw
    }

    fun setColor(cardBackgroundColor: Int) {
        val radius = resources.getDimension(CardDimens.cardBackgroundCornerRadius)
        val shape = GradientDrawable()
        val foregroundColor = context.getColor(ColorResources.cardBackgroundMask)
        shape.setShape(GradientDrawable.RECTANGLE)
        shape.cornerRadius = radius
        // Bitwise OR of the two ARGB ints, so a bit set in either is set in the result: 0x80112233
        // with 0x40000000 gives 0xC0112233.
        shape.setColor(cardBackgroundColor or foregroundColor)
        background = shape
    }

    override fun setForeground(foreground: Drawable?) {
        // The layout requested while setting the foreground is skipped.
        skipNextRequestLayout = true
        super.setForeground(foreground)
        skipNextRequestLayout = false
    }

    override fun setScaleX(scaleX: Float) {
        super.setScaleX(scaleX)
    }

    override fun setScaleY(scaleY: Float) {
        // Notifies with the old and new value before applying, then syncs lastScaleY so
        // onDrawForeground does not report the same change again.
        onScaleListener?.onScaleChanged(this.scaleY, scaleY)
        super.setScaleY(scaleY)
        lastScaleY = this.scaleY
    }

    override fun setTranslationX(translationX: Float) {
        super.setTranslationX(translationX)
    }

    override fun setTranslationY(translationY: Float) {
        super.setTranslationY(translationY)
    }

    override fun onDetachedFromWindow() {
        // Clearing the baseline makes the first draw after reattaching record the scale instead of
        // reporting a change made while detached.
        lastScaleY = -1f
        super.onDetachedFromWindow()
    }

    override fun requestLayout() {
        if (skipNextRequestLayout) {
            // Only one request is dropped per setForeground, and only while that call runs.
            skipNextRequestLayout = false
            return
        }
        super.requestLayout()
    }

    interface ScaleListener {

        /**
         * Called with the previous and the current vertical scale.
         */
        fun onScaleChanged(previousScale: Float, currentScale: Float)
    }

    companion object
}
