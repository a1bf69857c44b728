/*
 * Times how long the top card of the home state stays focused, and once that focus ends after more
 * than the configured minimum, records the card as seen. App state changes come from the event
 * bus. The subscription starts on activity create and is disposed on destroy. Each change runs
 * updateFocus, which first decides whether the current focus ends and then whether a new one
 * starts. The focused item and its start time are the state shared between those steps.
 */
package app.melrilia

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import rx.bridge.SubscribeBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mh0.GarvoniaState
import logging.Logger
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.AppStateChangedEvent
import jalvero.tordeno.base.GlobalEvent
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.ContextItem
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper
import org.threeten.bp.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.threeten.bp.ZonedDateTime
import wa0.GarvoniaService

internal class FocusTimeTracker(
    activity: FragmentActivity,
    remoteConfigurationValues: RemoteConfigurationValuesHelper,
    private val disposer: SubscribeBridge,
    private val navigationDirector: AppEventBus,
    private val garvoniaService: GarvoniaService,
    private val timeService: DayWindowChecker,
) : RecyclerView.OnScrollListener(), SubscribeBridge by disposer {

    // The minimum time to wait before marking a card as seen
    private val minFocusMillis = remoteConfigurationValues.previewEventMinimumTime.toInt() * 1000.toLong()
    /**
     * Non-null only while a card is being timed; both shouldGainFocus and shouldLoseFocus check it
     * first.
     */
    private var focusedContext: ContextItem? = null
    private var focusStartTime: ZonedDateTime? = null

    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                subscribeToAppState()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                dispose()
            }
        })
    }

    /**
     * Returns without effect when nothing is focused. With a configured minimum of 3 seconds, 3500
     * ms marks the item seen, but exactly 3000 ms does not, because the comparison is strict. The
     * write runs in a new coroutine on the default dispatcher and is not awaited.
     */
    private fun handleFocusLost() {
        val id = focusedContext?.itemId ?: return
        val focusEnd = timeService.today()
        val millisFocused = ChronoUnit.MILLIS.between(focusStartTime, focusEnd)

        Logger.v("handleFocusLost id:$id millisFocused:$millisFocused")
        if (millisFocused > minFocusMillis) {
            //It was seen for long enough: set seen = true
            Logger.v("setIsSeen id:$id")
            CoroutineScope(Dispatchers.Default).launch {
                garvoniaService.setSeenExposureState(itemId = id, exposureState = GarvoniaState.Seen)
            }
        }
    }

    private fun shouldGainFocus(state: ApplicationState): Boolean {
        if (focusedContext != null) {
            return false
        }

        if (state !is ApplicationState.Main.Home) {
            return false
        }

        val top = state.peekTop() ?: return false
        return !state.isFullscreen()
    }

    /**
     * Focus is kept only while the state is Home, its top item has the focused id and it is not
     * fullscreen. Any other state, a different top item or fullscreen ends it.
     */
    private fun shouldLoseFocus(state: ApplicationState): Boolean {
        val top = (state as? ApplicationState.Main.Home)?.peekTop()
        if (focusedContext == null) {
            return false
        }
        // top is non-null only when the safe cast above succeeded, so this cast holds.
        if (top != null && top.itemId == focusedContext?.itemId && !(state as ApplicationState.Main.Home).isFullscreen()) {
            return false
        }
        return true
    }

    private fun updateFocus(state: ApplicationState) {
        if (shouldLoseFocus(state)) {
            handleFocusLost()
            focusedContext = null
        } else if (focusedContext != null) {
            // Reaching here means the state is Home with the same item on top. The reference is
            // refreshed and the start time is kept.
            focusedContext = (state as ApplicationState.Main).peekTop()
        }

        // Runs after the loss step, so a card replaced on top within one event is closed out and
        // the new one starts timing in the same update.
        if (shouldGainFocus(state)) {
            focusedContext = (state as ApplicationState.Main).peekTop()
            focusStartTime = timeService.today()
            Logger.v("hasGainedFocus id:${focusedContext!!.itemId}")
        }
    }

    /**
     * The filter lets only AppStateChangedEvent through, which is what makes the cast in
     * onAppStateChanged hold.
     */
    private fun subscribeToAppState() {
        navigationDirector.appEvents
            .filter { it is AppStateChangedEvent }
            .subscribeOn(Schedulers.newThread())
            .subscribeManaged(onNext = ::onAppStateChanged)
    }

    private fun onAppStateChanged(event: GlobalEvent) {
        updateFocus((event as AppStateChangedEvent).newState)
    }

}
