/*
 * Tracks which Home page post holds the focus and marks it seen through the post status service
 * once it stayed focused longer than a remotely configured delay. When the activity is created, it
 * subscribes to global navigation events and keeps only app state changes. Each new state goes to
 * onAppStateChanged on a new thread, where it is compared with focusedContext. Losing focus times
 * the stay from focusStartTime, and gaining focus records a fresh start time. f() is called when
 * the activity is destroyed.
 */
package jalvero.tordeno.card.horizontal.behavior

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import services.RemoteConfigValues
import jalvero.tordeno.base.service.TimeService
import jalvero.tordeno.base.AppStateChangedEvent
import jalvero.tordeno.base.GlobalEvent
import jalvero.tordeno.base.NavigationDirector
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.PageContext
import poststatus.PostStatusService
import org.threeten.bp.ZonedDateTime
import rx.bridge.SubscribeBridge as Disposer
import org.threeten.bp.temporal.ChronoUnit

class CardHorizontalSeenBehavior(
    activity: FragmentActivity,
    remoteConfigurationValues: RemoteConfigValues,
    disposer: Disposer,
    navigationDirector: NavigationDirector,
    postStatusService: PostStatusService,
    timeService: TimeService,
) : RecyclerView.OnScrollListener(),
    Disposer by disposer {

    private val timeService: TimeService

    private var focusedContext: PageContext? = null
    /**
     * This is only read while focusedContext is non-null, and both are set together on focus gain,
     * so it is initialized whenever it is read.
     */
    private lateinit var focusStartTime: ZonedDateTime

    private val navigationDirector: NavigationDirector
    private val postStatusService: PostStatusService
    /**
     * Using a Long product keeps large delays from overflowing Int, so a delay of 3 seconds gives
     * 3000.
     */
    private val delayMillis: Long

    init {
        this.navigationDirector = navigationDirector
        this.postStatusService = postStatusService
        this.timeService = timeService
        // The remote value is in seconds
        this.delayMillis = remoteConfigurationValues.cardSeenDelaySeconds.toInt() * 1000L

        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                subscribeToAppState()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                f()
            }
        })
    }

    // Marks the focused post as seen when it kept the focus longer than the configured delay
    private fun handleFocusLost() {
        // The check is strictly greater: with a 3000 ms delay, 3500 ms of focus marks the post
        // seen, while exactly 3000 ms does not.
        val focusDuration = ChronoUnit.MILLIS.between(focusStartTime, timeService.now())
        timber.log.Timber.i("handleFocusLost id:${focusedContext!!.id} millisFocused:$focusDuration")

        if (focusDuration > delayMillis) {
            timber.log.Timber.i("setIsSeen id:${focusedContext!!.id}")
            postStatusService.setIsSeen(focusedContext!!.id)
        }
    }

    private fun hasGainedFocus(newState: ApplicationState): Boolean {
        // Focus can only be gained when nothing is focused, so an ongoing focus keeps its original
        // start time.
        return focusedContext == null && newState is ApplicationState.Main.Home && newState.pageContext != null && !newState.isObscured
    }

    private fun hasLostFocus(newState: ApplicationState): Boolean {
        val newFocusedContext = (newState as? ApplicationState.Main.Home)?.pageContext
        // Focus is lost when the state leaves Home, has no page, shows another id, or is obscured.
        // The cast below runs only when newFocusedContext is non-null, which already implies Home.
        return focusedContext != null
            && (newFocusedContext == null
            || newFocusedContext.id != focusedContext?.id
            || (newState as ApplicationState.Main.Home).isObscured)
    }

    private fun subscribeToAppState() {
        navigationDirector.globalEvents
            .filter(AppStateChangedFilter)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.newThread())
            .subscribeObservable {
                onAppStateChanged((it as AppStateChangedEvent).applicationState)
            }
    }

    private fun onAppStateChanged(newState: ApplicationState) {

        // Loss is checked before gain, so one event that switches from post A to post B ends A's
        // timing and then starts B's.
        if (hasLostFocus(newState)) {
            handleFocusLost()
            focusedContext = null
        } else if (focusedContext != null) {
            // This is reached only when the same unobscured Home post stays focused, so the
            // context object is refreshed while the start time is kept.
            focusedContext = (newState as ApplicationState.Main).pageContext
        }

        if (hasGainedFocus(newState)) {
            focusedContext = (newState as ApplicationState.Main).pageContext
            focusStartTime = timeService.now()
            timber.log.Timber.i("hasGainedFocus id:${focusedContext!!.id}")
        }
    }

    private object AppStateChangedFilter : (GlobalEvent) -> Boolean {
        override fun invoke(globalEvent: GlobalEvent): Boolean {
            return globalEvent is AppStateChangedEvent
        }
    }
}
