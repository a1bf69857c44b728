/*
 * Shows a new-content toast on the news feed when feed-update events report new items, and
 * dismisses it when the user scrolls, taps it, or a refresh or load starts. Feed events are
 * observed only while the activity is resumed, through the activity-scoped disposer. Scroll,
 * loading and refreshing observers start in onViewWasCreated and stop in onViewWasDestroyed. All
 * callbacks share the item count and the showing flag.
 */
package jalvero.tordeno.feed.news.newcontentindicator

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import controller.BaseFeedController
import datasource.NewsFeedDataSource
import rx.bridge.SubscribeBridge as Disposer
import ids.ViewIds
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import jalvero.tordeno.base.FeedUpdated
import jalvero.tordeno.base.NavigationDirector
import jalvero.tordeno.feed.ui.BaseFeedFragment
import page.PageType
import rx.throttled
import scroll.FeedScrollEventDispatcher
import toast.ToastDelegate
import viewlifecycle.ViewLifecycleNotifier

/**
 * Because Disposer is delegated to the fragment-lifecycle disposer, plain subscribeUntilDisposed
 * and dispose calls in this class act on view-scoped subscriptions, kept apart from the activity
 * one.
 */
class NewContentToastController(
    private val fragmentLifecycleDisposer: Disposer,
    activityLifecycleDisposer: Disposer,
    private val navigationDirector: NavigationDirector,
    private val fragment: BaseFeedFragment<*, *>,
    activity: FragmentActivity,
    private val baseFeedController: BaseFeedController,
    private val toastDelegate: ToastDelegate,
    private val newsFeedDataSource: NewsFeedDataSource,
    private val feedScrollEventDispatcher: FeedScrollEventDispatcher,
) : Disposer by fragmentLifecycleDisposer, ViewLifecycleNotifier.Listener, CoroutineScope {

    /**
     * SupervisorJob keeps a failing launched flow from cancelling the rest of the scope.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    /**
     * Accumulates across updates: updates of 3 then 2 show the toast with 3, then raise the count
     * to 5 without reshowing, because toastShowing is already true.
     */
    private var newItemCount = 0
    private var toastShowing = false
    private var refreshingJob: Job? = null

    // Feed updates are only observed while the activity is resumed.
    private val activityLifecycleObserver = object : DefaultLifecycleObserver, Disposer by activityLifecycleDisposer {

        override fun onResume(owner: LifecycleOwner) {
            // The receiver is this observer, so the feed subscription belongs to the activity
            // disposer and ends in onPause.
            this.observeFeedUpdates()
        }

        override fun onPause(owner: LifecycleOwner) {
            dispose()
        }
    }

    init {
        fragment.addViewLifecycleListener(this)

        activity.lifecycle.addObserver(activityLifecycleObserver)
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                activity.lifecycle.removeObserver(activityLifecycleObserver)
                activityLifecycleObserver.dispose()
            }
        })
    }

    /**
     * A null loading state counts as not loading.
     */
    private fun canShowToast(): Boolean {
        return fragment.feedViewModel().refreshingState().value.not() &&
            fragment.view != null &&
            newsFeedDataSource.loadingState().value != true &&
            !toastShowing
    }

    private fun resetToast() {
        newItemCount = 0
        toastDelegate.dismiss()
        toastShowing = false
    }

    private fun Disposer.observeFeedUpdates() {
        val feedUpdated = navigationDirector.getFeedEvents()
            .filter { it is FeedUpdated }
            .map { it as FeedUpdated }
            .filter { it.pageType == PageType.NEWS_FEED }
            .map { it.newItemCount }
            .filter { it > 0 }
        feedUpdated.subscribeUntilDisposed {
            newItemCount += it
            showToastIfNeeded()
        }
    }

    private fun showToastIfNeeded() {
        if (newItemCount > 0 && canShowToast()) {
            // Set before showing so later updates only add to the count; a non-resumed fragment
            // gets a deferred show.
            toastShowing = true
            if (fragment.isResumed) {
                toastDelegate.show(newItemCount)
            } else {
                toastDelegate.showDeferred(newItemCount)
            }
        }
    }

    override fun onViewWasCreated(view: View) {
        feedScrollEventDispatcher.scrollEvents().throttled().subscribeUntilDisposed {
            resetToast()
        }

        view.findViewById<View>(ViewIds.newContentToast)?.setOnClickListener {
            baseFeedController.onNewContentToastClicked()
            resetToast()
        }

        // The job is kept because it runs in the coroutine scope, not a disposer, and must be
        // cancelled separately.
        refreshingJob = fragment.feedViewModel().refreshingState().onEach {
            if (it) resetToast() else showToastIfNeeded()
        }.launchIn(this)

        // distinctUntilChanged stops repeated equal states from dismissing or reshowing the toast
        // again.
        newsFeedDataSource.loadingState().distinctUntilChanged().subscribeUntilDisposed {
            if (it) resetToast() else showToastIfNeeded()
        }

        // Shows a count gathered before the view existed.
        showToastIfNeeded()
    }

    override fun onViewWasDestroyed(view: View) {
        dispose()
        refreshingJob?.cancel()
        refreshingJob = null
        // The count is kept, so a recreated view can still show it.
        toastShowing = false
    }
}
