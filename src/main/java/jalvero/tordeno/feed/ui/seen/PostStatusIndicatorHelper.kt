/*
 * Shows a status indicator on post and status items once they are seen, and reports them as seen
 * to the post status service later. onItemSeen only marks an unseen, unsuppressed item as pending
 * and shows its indicator; the actual report happens when the fragment pauses or the holder is
 * untracked. At that point a pending item is marked seen locally, its pending flag cleared and
 * markSeen run on an executor, and the indicator is hidden either way.
 */
package jalvero.tordeno.feed.ui.seen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import feedholders.FeedViewHolder
import feedholders.PostHolder
import feedholders.StatusHolder
import ad.feed.FeedItemViewModel
import app.feed.seen.FeedSeenConfiguration
import feedseen.seenTrackedViewHolders
import jalvero.tordeno.base.service.TimeService
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.feed.ui.BaseFeedFragment
import app.feed2.PostStatusService
import rx.bridge.SubscribeBridge as Disposer
import app.executor.AppExecutors

open class PostStatusIndicatorHelper(
  timeService: TimeService,
  contextProvider: TordenoContextProvider,
  disposer: Disposer,
  baseFeedFragment: BaseFeedFragment<*, *>,
  private val appExecutors: AppExecutors,
  private val postStatusService: PostStatusService
) :
  FeedItemSeenBaseHelper(
        disposer,
        seenTrackedViewHolders(),
        defaultConfiguration,
        baseFeedFragment,
        contextProvider,
        timeService
  ) {

  /**
   * Registers a separate pause observer so pending items get reported when the fragment pauses.
   */
  init {
    baseFeedFragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
      override fun onPause(owner: LifecycleOwner) {
        onFragmentPaused()
      }
    })
  }

  /**
   * Flushes every holder still tracked; other holder types are ignored.
   */
  private fun onFragmentPaused() {
    for (feedViewHolder in holderStates) {
      val viewHolder = feedViewHolder.holder()
      when (viewHolder) {
        is PostHolder -> {
          sendStatusIfNeeded(viewHolder.viewModel())
        }
        is StatusHolder -> {
          sendStatusIfNeeded(viewHolder.viewModel())
        }
      }
    }
  }

  private fun sendStatusIfNeeded(feedItemVM: FeedItemViewModel) {
    // The pending flag is cleared before the send is queued, so a second flush does not report the
    // same item again.
    if (feedItemVM.isSeenPending()) {
      feedItemVM.item().setSeen(true)
      feedItemVM.setSeenPending(false)
      appExecutors.executor().execute { sendPostStatus(feedItemVM) }
    }
    // Hidden even when nothing was pending, so the indicator never outlives a pause or untrack.
    feedItemVM.setStatusIndicatorVisible(false)
  }

  private fun sendPostStatus(feedItemVM: FeedItemViewModel) {
    postStatusService.markSeen(feedItemVM.item().id())
  }

  override fun onItemSeen(feedViewHolder: FeedViewHolder) {
    val feedItemViewModel = when (feedViewHolder) {
      is PostHolder -> feedViewHolder.viewModel()
      is StatusHolder -> feedViewHolder.viewModel()
      else -> null
    }
    if (feedItemViewModel == null) return
    // Already-seen or suppressed items get no indicator and are never queued for reporting.
    if (!feedItemViewModel.item().isSeen() && !feedItemViewModel.isIndicatorSuppressed()) {
      feedItemViewModel.setSeenPending(true)
      feedItemViewModel.setStatusIndicatorVisible(true)
    }
  }

  override fun untrackHolder(feedViewHolder: FeedViewHolder) {
    // The state is removed first, then any pending status for the outgoing holder is sent.
    super.untrackHolder(feedViewHolder)
    when (feedViewHolder) {
      is PostHolder -> sendStatusIfNeeded(feedViewHolder.viewModel())
      is StatusHolder -> sendStatusIfNeeded(feedViewHolder.viewModel())
    }
  }

  companion object {
    /**
     * Values for the ratio, duration and scroll debounce thresholds read by the base class.
     */
    val defaultConfiguration = FeedSeenConfiguration(0.9, 1000, 300)
  }
}
