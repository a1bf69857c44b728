/*
 * Decides when a registered feed item has stayed on screen long enough to count as seen, and
 * reports it once through onItemSeen. Tracking runs only while two flags both hold: the feed is
 * focused in the app state, and the fragment is resumed. Each flag change is applied on the main
 * thread and re-evaluates or resets every holder. Debounced scroll ticks and delayed re-checks
 * drive updateHolderStates, which moves each holder's HolderSeenState from unseen, to seen at a
 * time, to triggered. Streams start when the fragment's view is shown and are disposed when it is
 * hidden.
 */
package app.feed.seen

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.ViewLifecycle
import fragment.BaseFragment
import feed.viewholder.FeedItemViewHolder
import logging.Logger
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.service.DayWindowChecker
import resources.ContextualFeedViewIds
import rx.bridge.SubscribeBridge
import ui.systembars.MainThreadPoster
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * SubscribeBridge calls are delegated to disposer, so dispose() here acts on that object.
 */
abstract class FeedSeenTracker(
    private val disposer: SubscribeBridge,
    private val supportedViewHolders: Set<KClass<out FeedItemViewHolder>>,
    private val feedSeenConfiguration: FeedSeenConfiguration,
    private val baseFeedFragment: BaseFragment,
    private val contextProvider: TordenoContextProvider,
    private val timeService: DayWindowChecker
) : SubscribeBridge by disposer, DefaultLifecycleObserver {

    /**
     * Insertion-ordered, so holders are checked in the order they were registered.
     */
    private val seenHolders: MutableSet<HolderSeenState> = LinkedHashSet()

    // Re-evaluates the holders on the main thread whenever the combined focus/resume state may change.
    private inner class VisibleFlag {
        private var value = false

        operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = value

        // The write is deferred to the main thread and the backing value changes only inside
        // applyState, so a read right after an assignment still returns the old value.
        operator fun setValue(thisRef: Any?, property: KProperty<*>, newValue: Boolean) {
            MainThreadPoster.postBlock {
                applyState(newValue)
            }
        }

        // Visibility is the conjunction of both flags, read once before and once after this flag
        // changes.
        fun applyState(newValue: Boolean) {
            val wasVisible = isFeedFocused && isFragmentResumed

            value = newValue
            val nowVisible = isFeedFocused && isFragmentResumed

            // Holders are re-evaluated on any transition that touches the visible state: gaining
            // visibility starts timing, losing it lets the last pass run.
            if (nowVisible || wasVisible) {
                updateHolderStates()
            }
            // Once tracking is inactive, every holder is cleared so that dwell time never spans a
            // pause or a loss of focus.
            if (!nowVisible) {
                resetAllHolders()
            }
        }
    }

    private fun resetAllHolders() {
        seenHolders.forEach { it.reset() }
    }

    private var isFeedFocused by VisibleFlag()

    private var isFragmentResumed by VisibleFlag()

    /**
     * Receives one tick per vertical scroll while both flags hold; the subscriber debounces the
     * ticks.
     */
    private val visibilityEvents = PublishSubject.create<Unit>()

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy != 0 && isFeedFocused && isFragmentResumed) {
                visibilityEvents.onNext(Unit)
            }
        }
    }

    protected abstract fun onItemSeen(holder: FeedItemViewHolder)

    companion object

    private fun updateHolderStates() {
        for (state in seenHolders) {
            val isVisible = isHolderVisible(state.holder)

            Logger.log(
                "UpdateHolderStates: IsSeen: %b | isVisible: %b | hasVisibilityEventHasBeenTriggered: %b | holder adapterPosition: %d",
                state.isSeen(),
                isVisible,
                state.hasVisibilityEventHasBeenTriggered(),
                state.holder.bindingAdapterPosition
            )

            // First visible sighting: record the time and schedule a re-check after the dwell plus
            // 100 ms. isDwellElapsed needs a strictly later time, so the margin lets it pass even
            // if no further scroll happens.
            if (!state.isSeen() && isVisible) {
                state.setSeenAt(timeService.today())

                MainThreadPoster.postDelayed(checkRunnable, feedSeenConfiguration.minimumTimeInMillis + 100)

                Logger.log(
                    "UpdateHolderStates: Setting seen date for holder adapterPosition: " +
                        state.holder.bindingAdapterPosition
                )
            } else if (state.isSeen() && !state.hasVisibilityEventHasBeenTriggered()) {
                // Seen but not yet reported: leaving the viewport before the dwell ends restarts
                // the cycle, while staying past it reports once and marks the state so later
                // passes skip it.
                if (!isVisible) {
                    Logger.log(
                        "UpdateHolderStates: Is true but holder is no longer visible. \nReseting holder state for holder adapterPosition: %d",
                        state.holder.bindingAdapterPosition
                    )
                    state.reset()
                } else if (state.isDwellElapsed(
                        feedSeenConfiguration.minimumTimeInMillis,
                        timeService.today()
                    )
                ) {
                    Logger.log(
                        "UpdateHolderStates: OnFeedItemSeen() for holder adapterPosition: " +
                            state.holder.bindingAdapterPosition
                    )
                    onItemSeen(state.holder)

                    state.setVisibilityTriggered(true)
                }
            }
        }
    }

    private val checkRunnable = Runnable { checkVisibilityIfReady() }

    private fun checkVisibilityIfReady() {
        if (isFeedFocused && isFragmentResumed) {
            updateHolderStates()
        }
    }

    /**
     * Returns whether the visible fraction of the item meets previewThresholdRatio. Example: a
     * list height of 1000 with top padding 100 and bottom padding 0 gives listTop 100 and
     * visibleHeight 900. An item at y 50 with height 400 has its top hidden, so its visible height
     * is 400 - 100 + 50 = 350 and the ratio is 0.875.
     */
    private fun isHolderVisible(holder: FeedItemViewHolder): Boolean {
        val recyclerView = baseFeedFragment.requireView()
            .findViewById<RecyclerView>(ContextualFeedViewIds.feedRecyclerView)

        val visibleHeight =
            (recyclerView.measuredHeight - recyclerView.paddingTop - recyclerView.paddingBottom)

        // A list with no room between its paddings shows nothing.
        if (visibleHeight <= 0) return false

        // Item positions are relative to the list, so the list's own top padding is the reference.
        val listTop = recyclerView.paddingTop.toFloat()
        val topHidden = holder.itemView.y < listTop
        val bottomHidden =
            (holder.itemView.y + holder.itemView.measuredHeight) > listTop + visibleHeight

        val visibleHeightPx = when {
            // The item is taller than the list and is clipped at both ends.
            holder.itemView.measuredHeight > recyclerView.measuredHeight && topHidden && bottomHidden -> {
                recyclerView.measuredHeight + listTop - holder.itemView.y
            }
            topHidden -> {
                holder.itemView.measuredHeight - listTop + holder.itemView.y
            }
            bottomHidden -> {
                listTop + visibleHeight - holder.itemView.y
            }
            else -> {
                holder.itemView.measuredHeight.toFloat()
            }
        }

        val itemHeight = holder.itemView.measuredHeight.toFloat()
        // A zero-height item never counts as visible, which also avoids dividing by zero.
        return itemHeight > 0f && visibleHeightPx / itemHeight >= feedSeenConfiguration.previewThresholdRatio
    }

    /**
     * The feed counts as focused only in the home state with nothing on top and not in fullscreen.
     */
    private fun onAppStateChanged(state: ApplicationState) {
        val uiIsFocused = state is ApplicationState.Main.Home &&
            state.peekTop() == null &&
            !state.isFullscreen

        isFeedFocused = uiIsFocused
    }

    private fun hasSeenHolders() = seenHolders.isNotEmpty()

    private fun updateAndRecheck() {
        updateHolderStates()

        MainThreadPoster.post(checkRunnable)
    }

    /**
     * Cancels the pending re-check and disposes subscriptions through the delegated bridge. It
     * then clears focus, which resets all holders once the change is applied.
     */
    private fun stopTracking() {
        MainThreadPoster.cancel(checkRunnable)

        dispose()
        isFeedFocused = false
    }

    private fun pauseTracking() {
        isFragmentResumed = false
    }

    private fun resumeTracking() {
        isFragmentResumed = true
    }

    private fun subscribeToStreams() {
        contextProvider.stateFlow.subscribeBy { applicationState: ApplicationState ->
            onAppStateChanged(
                applicationState
            )
        }

        // Scroll ticks are debounced by scrollCheckFrequency milliseconds, handled on the main
        // thread, and dropped while no holder is registered.
        visibilityEvents
            .debounce(feedSeenConfiguration.scrollCheckFrequency, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .filter { hasSeenHolders() }
            .subscribeBy { updateAndRecheck() }
    }

    fun registerHolder(holder: FeedItemViewHolder) {
        // Holders are matched by exact runtime class, so a subclass of a supported holder is not
        // tracked unless it is listed itself.
        if (supportedViewHolders.contains(holder::class)) {
            seenHolders.add(HolderSeenState(holder))

            // Check that in case the holder was already onscreen it's seen in timely manner
            MainThreadPoster.post(checkRunnable)
        }
    }

    open fun unregisterHolder(holder: FeedItemViewHolder) {
        seenHolders.removeAll { it.holder == holder }
    }

    /**
     * Undoes attach only; stream subscriptions remain until the view is hidden.
     */
    fun detach(recyclerView: RecyclerView) {
        baseFeedFragment.lifecycle.removeObserver(this)
        recyclerView.removeOnScrollListener(scrollListener)

        MainThreadPoster.cancel(checkRunnable)
    }

    fun attach(recyclerView: RecyclerView) {
        baseFeedFragment.lifecycle.addObserver(this)
        recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * Streams subscribe each time the view is shown, so attach alone only registers the lifecycle
     * observer and scroll listener, and nothing consumes their ticks before then.
     */
    init {
        baseFeedFragment.addViewListener(object : ViewLifecycle.Listener {
            override fun onViewShown(view: View) {
                subscribeToStreams()
            }

            override fun onViewHidden(view: View) {
                stopTracking()
            }
        })
    }

    /**
     * These callbacks arrive only after attach has registered this observer.
     */
    override fun onPause(owner: LifecycleOwner) {
        pauseTracking()
    }

    override fun onResume(owner: LifecycleOwner) {
        resumeTracking()
    }
}
