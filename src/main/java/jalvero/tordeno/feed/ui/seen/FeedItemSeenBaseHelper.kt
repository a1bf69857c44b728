/*
 * Decides when a feed item has stayed visible long enough to count as seen, then passes its holder
 * to the subclass's onItemSeen. Bound holders of the supported classes are wrapped in HolderState
 * objects and checked on debounced scrolls, when a holder is tracked, and by a delayed recheck
 * after an item first turns visible. Checks only act while the feed is focused (from the
 * application state stream, subscribed on view attach) and the fragment is resumed (from its
 * lifecycle). Losing either resets every tracked state, and detaching the view cancels pending
 * checks and subscriptions.
 */
package jalvero.tordeno.feed.ui.seen

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import feedholders.FeedViewHolder
import feedresources.R
import app.feed.seen.FeedSeenConfiguration
import feedseen.HolderState
import jalvero.tordeno.base.service.TimeService
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.feed.ui.BaseFeedFragment
import rx.bridge.SubscribeBridge as Disposer
import subjects.PublishSubject
import reactive.Maybe
import reactive.Observable
import reactive.Single
import schedulers.AndroidSchedulers
import disposables.Disposable
import viewattach.ViewAttachNotifier.ViewAttachListener
import ui.systembars.MainThreadPoster
import logging.Logger
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

/**
 * Subclasses supply onItemSeen; the Disposer interface is met by forwarding to the injected
 * disposer.
 */
abstract class FeedItemSeenBaseHelper(
  private val disposer: Disposer,
  private val supportedViewHolders: Set<KClass<out FeedViewHolder>>,
  private val feedSeenConfiguration: FeedSeenConfiguration,
  private val baseFeedFragment: BaseFeedFragment<*, *>,
  private val contextProvider: TordenoContextProvider,
  private val timeService: TimeService,
) :
    Disposer {

  /**
   * Holds one of the two eligibility conditions; writes through setValueWithNotify re-evaluate the
   * tracked holders.
   */
  private inner class SeenFlag {
    private var flag = false
    var value: Boolean
      get() = this.flag
      set(newValue) {
        this.flag = newValue
      }

    /**
     * Eligibility is compared before and after the change, so a flip in either direction triggers
     * a pass.
     */
    fun setValueWithNotify(newValue: Boolean) {
      MainThreadPoster.runOnMainThread {
        val wasSeenEligible = isFeedFocused && isFragmentResumed
        value = newValue
        val isSeenEligible = isFeedFocused && isFragmentResumed
        // Updating when eligibility was just lost still gives the states one last pass before the
        // reset below clears them.
        if (isSeenEligible || wasSeenEligible) updateHolderStates()
        if (!isSeenEligible) resetHolderStates()
      }
    }
  }

  private val feedFocusedFlag = SeenFlag()
  private val fragmentResumedFlag = SeenFlag()
  protected val holderStates: MutableSet<HolderState> = mutableSetOf()
  /**
   * Carries scroll ticks so they can be debounced in subscribeToState instead of checking on every
   * scroll frame.
   */
  private val scrollRelay = PublishSubject.create<Unit>()
  private val scrollListener = object : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      // Only vertical movement while eligible counts; horizontal-only scrolls and off-screen feeds
      // emit nothing.
      if (dy != 0 && isFeedFocused && isFragmentResumed) scrollRelay.onNext(Unit)
    }
  }

  private val seenCheckTask: Runnable = Runnable {
    runSeenCheck()
  }

  /**
   * Resume/pause drive isFragmentResumed; the view attach and detach callbacks start and stop the
   * subscriptions, because subscribeToState needs the fragment's view.
   */
  init {
    baseFeedFragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
      override fun onPause(owner: LifecycleOwner) {
        onFragmentPaused()
      }

      override fun onResume(owner: LifecycleOwner) {
        onFragmentResumed()
      }
    })
    baseFeedFragment.addViewAttachListener(object : ViewAttachListener {
      override fun onViewAttached(view: View) {
        subscribeToState()
      }

      override fun onViewDetached(view: View) {
        onFeedDetached()
      }
    })
  }

  private fun onFragmentPaused() {
    isFragmentResumed = false
  }

  private fun onFragmentResumed() {
    isFragmentResumed = true
  }

  private fun resetHolderStates() {
    for (tracker in this.holderStates) {
      tracker.reset()
    }
  }

  /**
   * The setter goes through SeenFlag, so assigning here may update or reset holder states.
   */
  private var isFeedFocused: Boolean
    get() = feedFocusedFlag.value
    set(newValue) {
      feedFocusedFlag.setValueWithNotify(newValue)
    }

  private var isFragmentResumed: Boolean
    get() = fragmentResumedFlag.value
    set(newValue) {
      fragmentResumedFlag.setValueWithNotify(newValue)
    }

  /**
   * Each state moves through three steps: first visible pass stamps a seen date, a later pass
   * fires onItemSeen if still visible after the minimum duration, and going invisible in between
   * resets it. Once triggered, a state is skipped until reset.
   */
  private fun updateHolderStates() {
    for (tracker in holderStates) {
      val isItemVisible = isItemVisible(tracker.holder())

      Logger.log("updateHolderStates isSeen:%b isVisible:%b hasVisibilityEventHasBeenTriggered:%b holder adapterPosition:%d", tracker.isSeen(), isItemVisible, tracker.hasVisibilityEventBeenTriggered(), tracker.holder().adapterPosition)

      if (!tracker.isSeen() && isItemVisible) {
        tracker.setSeenDate(timeService.currentTimeMillis())
        // The extra 100 ms makes the recheck land after the minimum duration has elapsed; with a
        // 1000 ms minimum the task runs 1100 ms later.
        MainThreadPoster.postDelayed(seenCheckTask, (feedSeenConfiguration.minimumVisibleDurationMs() + 100).toLong())
        Logger.log("updateHolderStates setting seen date for holder adapterPosition:" + tracker.holder().adapterPosition)
      } else if (tracker.isSeen() && !tracker.hasVisibilityEventBeenTriggered()) {
        if (!isItemVisible) {
          Logger.log("updateHolderStates is true but holder is no longer visible. Reseting holder state for holder adapterPosition:%d", tracker.holder().adapterPosition)
          // Leaving view before the duration elapses restarts the timing from scratch on the next
          // visible pass.
          tracker.reset()
        } else if (tracker.hasBeenSeenFor(feedSeenConfiguration.minimumVisibleDurationMs(), timeService.currentTimeMillis())) {
          Logger.log("updateHolderStates onFeedItemSeen() for holder adapterPosition:" + tracker.holder().adapterPosition)
          onItemSeen(tracker.holder())
          // Marking the event triggered keeps onItemSeen from firing again for this state until a
          // reset.
          tracker.setVisibilityEventTriggered(true)

        }
      }
    }
  }

  /**
   * The posted task can outlive eligibility, so it rechecks both flags before touching any state.
   */
  private fun runSeenCheck() {
    if (isFeedFocused && isFragmentResumed) {
      updateHolderStates()
    }
  }

  fun trackHolder(feedViewHolder: FeedViewHolder) {
    // Matching is on the exact runtime class, so subclasses of a supported holder class are not
    // tracked.
    if (supportedViewHolders.contains(feedViewHolder::class)) {
      holderStates.add(
            HolderState(feedViewHolder)
      )
      // Queues a check so a newly bound item can be judged without waiting for a scroll.
      MainThreadPoster.post(seenCheckTask)
    }
  }

  open fun untrackHolder(feedViewHolder: FeedViewHolder) {
    // Drops every state wrapping this holder, so it is never checked or reported again.
    holderStates.removeAll {
      it.holder() == feedViewHolder
    }
  }

  fun attachScrollListener(recyclerView: RecyclerView) {
    recyclerView.addOnScrollListener(scrollListener)
  }

  fun detachScrollListener(recyclerView: RecyclerView) {
    recyclerView.removeOnScrollListener(scrollListener)
    // Cancels any queued or delayed check along with the listener so none runs for a removed list.
    MainThreadPoster.removeCallbacks(seenCheckTask)
  }

  /**
   * Subscriptions made here are registered with the injected disposer, which lets clearDisposables
   * drop them together.
   */
  override fun <T> Single<T>.subscribeSingle(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable {
    return with(disposer) { this@subscribeSingle.subscribeSingle(onError, onSuccess) }
  }

  override fun <T> Observable<T>.subscribeMaybe(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable {
    return with(disposer) { this@subscribeMaybe.subscribeMaybe(onError, onSuccess) }
  }

  override fun <T> Maybe<T>.subscribeCompletable(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable {
    return with(disposer) { this@subscribeCompletable.subscribeCompletable(onError, onSuccess) }
  }

  override fun clearDisposables() {
    disposer.clearDisposables()
  }

  /**
   * Will return true if the visible part of the item reaches the configured ratio of its height.
   */
  private fun isItemVisible(viewHolder: FeedViewHolder): Boolean {
    // we get the recycler view bounds
    val recyclerView = baseFeedFragment.requireView().findViewById<RecyclerView>(R.id.feedRecyclerView)
    // Padding is excluded so only the area where items can actually show counts as the container.
    val containerHeight = recyclerView.measuredHeight - recyclerView.paddingTop - recyclerView.paddingBottom

    if (containerHeight <= 0) {
      return false
    }

    // we make sure there is enough visibility
    val isViewTopPastContainerTop = viewHolder.itemView.y < recyclerView.y
    val isViewBottomPastContainerBottom = viewHolder.itemView.y + viewHolder.itemView.measuredHeight > recyclerView.y + containerHeight
    // Example: container 1000 px at y 0, item 400 px tall at y -100: top is past, so visible is
    // 400 - 0 + (-100) = 300, ratio 0.75. The first branch covers an item taller than the list
    // that overflows both edges.
    val visibleHeight = if (viewHolder.itemView.measuredHeight > recyclerView.measuredHeight && isViewTopPastContainerTop && isViewBottomPastContainerBottom) {
      recyclerView.measuredHeight.toFloat()
    } else if (isViewTopPastContainerTop) {
      viewHolder.itemView.measuredHeight - recyclerView.y + viewHolder.itemView.y
    } else if (isViewBottomPastContainerBottom) {
      recyclerView.y + containerHeight - viewHolder.itemView.y
    } else {
      viewHolder.itemView.measuredHeight.toFloat()
    }

    val percentageHeightVisible = if (viewHolder.itemView.measuredHeight > 0) {
      visibleHeight / viewHolder.itemView.measuredHeight
    } else {
      // A zero-height item has no ratio to compute and is treated as not visible.
      return false
    }
    return percentageHeightVisible >= feedSeenConfiguration.minimumVisibleRatio()
  }

  private fun subscribeToState() {
    // Focus requires the home state for this fragment's section, with no overlay and not hidden;
    // any other state clears focus and so resets all holder states.
    contextProvider.applicationStates().subscribeMaybe(onSuccess = { appState ->
      val shouldVisibilityCheck = appState is ApplicationState.Main.Home
          && appState.section()
          .id() == baseFeedFragment.sectionId()
          && appState.overlay() == null
          && !appState.isHidden()
      isFeedFocused = shouldVisibilityCheck
    })
    // Only the last scroll tick in a quiet window passes, and only when something is tracked;
    // results are delivered on the main thread.
    val scrollObservable = scrollRelay
        .debounce(feedSeenConfiguration.scrollDebounceMs().toLong(), TimeUnit.MILLISECONDS)
        .filter { holderStates.isNotEmpty() }
        .observeOn(AndroidSchedulers.mainThread())
    scrollObservable.subscribeMaybe(onSuccess = {
      updateHolderStates()
      MainThreadPoster.post(seenCheckTask)
    })
  }

  private fun onFeedDetached() {
    MainThreadPoster.removeCallbacks(seenCheckTask)
    // Drops both subscriptions made on attach; a later attach subscribes afresh.
    clearDisposables()
    // Clearing focus also resets every holder state through SeenFlag.
    isFeedFocused = false
  }

  /**
   * Called at most once per tracked state between resets, after the item stayed visible for the
   * configured duration.
   */
  protected abstract fun onItemSeen(feedViewHolder: FeedViewHolder)
}
