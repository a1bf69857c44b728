/*
 * Gathers diagnostic data for the home screen and publishes it as three read-only state flows: app
 * info, feed and top-card info, and a rolling list of the last five analytics events. Construction
 * registers a lifecycle observer, injects the dependencies, subscribes to the context provider's
 * state stream and the tracker's event subject, and then applies the current state once directly.
 * Both subscriptions share one CompositeDisposable, which is cleared on the activity's first
 * pause; after that the flows keep their last values.
 */
package home2

import app.analytics4.SnowplowTracker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import jalvero.tordeno.app.TordenoApplication
import jalvero.tordeno.app.home.HomeActivity
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.starship.core.login.model.UserDO
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.disposables.CompositeDisposable

class HomeViewModel(activity: HomeActivity) {
    /**
     * Set by the inject call in init; reading either field before that call throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var tordenoContextProvider: TordenoContextProvider
    @Inject lateinit var snowplowAnalyticsProvider: SnowplowTracker

    /**
     * Every field is already a display string; the companion's empty value seeds the flow and
     * stands for "no data".
     */
    data class AppInfoState(
        val userEmail: String,
        val isOnline: String,
        val appVersion: String,
        val appType: String,
        val buildNumber: String,
        val advertisingId: String
    ) {
        companion object {
            val empty = AppInfoState(
                userEmail = "",
                isOnline = "",
                appVersion = "",
                appType = "",
                buildNumber = "",
                advertisingId = ""
            )
        }
    }

    /**
     * Only updateStates writes this; consumers get the read-only view below.
     */
    private val appInfoState = MutableStateFlow(AppInfoState.empty)
    val appInfoFlow = appInfoState.asStateFlow()

    data class FeedAndCardInfoState(
        val feedType: String,
        val feedFilter: String,
        val feedIsDisplayingMessage: String,
        val cardId: String,
        val blockName: String,
        val postItemPosition: String,
        val cardSeenPercent: String,
        val cardHasBeenEngaged: String,
        val cardIsEngaged: String
    ) {
        companion object {
            val empty = FeedAndCardInfoState(
                feedType = "",
                feedFilter = "",
                feedIsDisplayingMessage = "",
                cardId = "",
                blockName = "",
                postItemPosition = "",
                cardSeenPercent = "",
                cardHasBeenEngaged = "",
                cardIsEngaged = ""
            )
        }
    }

    private val feedInfoState = MutableStateFlow(FeedAndCardInfoState.empty)
    val feedInfoFlow = feedInfoState.asStateFlow()

    /**
     * Holds the five most recent events, with event1 the newest.
     */
    data class SnowPlowInfoState(
        val event1: String,
        val event2: String,
        val event3: String,
        val event4: String,
        val event5: String
    ) {
        companion object {
            val empty =SnowPlowInfoState(
                event1="",
                event2="",
                event3="",
                event4="",
                event5=""
            )
        }

    }
    private val snowPlowInfoState = MutableStateFlow(SnowPlowInfoState.empty)
    val snowPlowInfoFlow = snowPlowInfoState.asStateFlow()

    /**
     * Numbers events in arrival order, starting at 0, and is not reset when a null event clears
     * the list.
     */
    private var eventCounter = 0
    /**
     * Holds both init subscriptions so that clearSubscriptions can end them together.
     */
    private val disposables = CompositeDisposable()
    init {

        // Only onPause does any work; the other callbacks just forward to super.
        activity.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    super.onCreate(owner)
                }

                override fun onStart(owner: LifecycleOwner) {
                    super.onStart(owner)
                }

                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                }

                override fun onPause(owner: LifecycleOwner) {
                    // The observer unregisters itself, so resuming the activity does not restart
                    // the updates.
                    activity.lifecycle.removeObserver(this)
                    clearSubscriptions()
                }

                override fun onStop(owner: LifecycleOwner) {
                    super.onStop(owner)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                }

            }
        )

        (activity.applicationContext as TordenoApplication).applicationComponent().inject(this)

        tordenoContextProvider.stateFlow
            .subscribe(::updateStates)
            .addTo(disposables)
        snowplowAnalyticsProvider.subject
            .subscribe(::updateEventInfo)
            .addTo(disposables)
        // Pushes the current state directly, so the app info is filled even before the stream
        // emits.
        updateStates(tordenoContextProvider.state)
    }

    private fun clearSubscriptions(){
        // CompositeDisposable.clear disposes the subscriptions but leaves the container usable for
        // new ones.
        disposables.clear()
    }

    // Shifts the last events down and puts the new one, numbered, on top
    private fun updateEventInfo(event: String?){
        // Takes the newest event from the tracker and shifts the older ones down. For example,
        // with event1 "0: a" and counter 1, event "b" gives event1 "1: b" and event2 "0: a", and
        // the old event5 is dropped. A null event resets all five slots to empty.
        snowPlowInfoState.value = event?.let {_event ->
            snowPlowInfoState.value.let{ prevAppInfoState ->
                prevAppInfoState.copy(
                    event1 = "${eventCounter++}: $_event",
                    event2 = prevAppInfoState.event1,
                    event3 = prevAppInfoState.event2,
                    event4 = prevAppInfoState.event3,
                    event5 = prevAppInfoState.event4
                )
            }
        } ?: SnowPlowInfoState.empty
    }

    private fun updateStates(newAppState: ApplicationState?) {
        // A null state leaves both flows untouched.
        newAppState?.let {
            // Uses an empty email when the user is not a UserDO. buildNumber is taken from the
            // state's timestamp.
            appInfoState.value = appInfoState.value.copy(
                userEmail = ((it.user as? UserDO)?.email ?: run {
                    ""
                }),
                isOnline = it.isOnline.toString(),
                appVersion = it.appVersion,
                appType = it.buildType,
                buildNumber = it.timestamp.toString(),
                advertisingId = it.adId.toString()
            )


            // Only a Main state carries a page context and a card stack. peekTop is called once
            // per field, and when it returns null every card field becomes "".
            if (it is ApplicationState.Main) {
                val pageContext = it.context

                feedInfoState.value = feedInfoState.value.copy(
                    feedType = pageContext.type.toString(),
                    feedFilter = pageContext.filter,
                    feedIsDisplayingMessage = pageContext.lanneDex.toString(),

                    cardId = it.peekTop()?.itemId ?: run {
                        ""
                    },
                    blockName = it.peekTop()?.author?: run {
                        ""
                    },
                    postItemPosition = it.peekTop()?.scrollPosition?.toString() ?: run {
                        ""
                    },
                    cardSeenPercent =it.peekTop()?.progress?.toString() ?: run {
                        ""
                    },
                    cardHasBeenEngaged = it.peekTop()?.wasEngaged?.toString() ?: run {
                        ""
                    },
                    cardIsEngaged = it.peekTop()?.engaged?.toString()?: run {
                        ""
                    }
                )
            } else {
                // Any non-Main state clears the feed and card info, so stale card data is not
                // shown.
                feedInfoState.value = FeedAndCardInfoState.empty
            }

        }

    }

}
