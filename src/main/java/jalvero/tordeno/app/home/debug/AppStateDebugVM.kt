/*
 * Mirrors the app's current state and its last five analytics events into observable string and
 * flag fields for a debug screen. Dependencies are injected inside the constructor, then two
 * subscriptions feed the fields: application-state emissions go through setValues, and analytics
 * events go through onSnowplowEvent. Both subscriptions share one disposable container that is
 * emptied on the activity's first pause. After that pause the fields stop updating, and nothing in
 * this class subscribes again.
 */
package jalvero.tordeno.app.home.debug

import androidx.databinding.ObservableField
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import analytics.SnowplowAnalyticsProvider
import disposables.CompositeDisposable
import events.eventCounter
import javax.inject.Inject
import jalvero.tordeno.app.TordenoApplication
import jalvero.tordeno.app.home.HomeActivity
import jalvero.tordeno.base.NavigationDirector
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.starship.core.login.model.UserDO
import jalvero.tordeno.base.service.PreferenceServiceImpl
import reactive.addTo

internal class AppStateDebugVM(
    activity: HomeActivity
) {
    @Inject
    lateinit var navigationDirector: NavigationDirector
    @Inject
    lateinit var snowplowAnalyticsProvider: SnowplowAnalyticsProvider
    @Inject
    lateinit var tordenoContextProvider: TordenoContextProvider
    @Inject
    lateinit var debugSettings: PreferenceServiceImpl

    val email = ObservableField<String>()
    val userId = ObservableField<String>()
    val language = ObservableField<String>()
    val country = ObservableField<String>()

    val buildNumber = ObservableField<String>()
    val versionCode = ObservableField<String>()

    val appId = ObservableField<String>()
    val appName = ObservableField<String>()
    val appBuild = ObservableField<String>()
    val appChannel = ObservableField<String>()
    val locale = ObservableField<String>()
    val region = ObservableField<String>()
    val mainLevel = ObservableField<String>()
    val mainCount = ObservableField<String>()
    val mainFlag = ObservableField<String>()
    val mainEnabled = ObservableField<String>()

    val latestEvent = ObservableField<String>()
    val secondEvent = ObservableField<String>()
    val thirdEvent = ObservableField<String>()
    val fourthEvent = ObservableField<String>()
    val fifthEvent = ObservableField<String>()

    val hasLatestEvent = ObservableField(false)
    val hasSecondEvent = ObservableField(false)
    val hasThirdEvent = ObservableField(false)
    val hasFourthEvent = ObservableField(false)
    val hasFifthEvent = ObservableField(false)

    private val disposables = CompositeDisposable()

    init {
        // The observer removes itself on the first pause, so disposal runs only once and a later
        // resume does not reconnect the streams.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                activity.lifecycle.removeObserver(this)
                disposeSubscriptions()
            }
        })

        (activity.applicationContext as TordenoApplication).appComponent().inject(this)

        // Injection on the line above must come before these subscriptions, because the lateinit
        // providers would throw if read first.
        tordenoContextProvider.applicationStateObservable()
            .subscribe { setValues(it) }
            .addTo(disposables)

        snowplowAnalyticsProvider.eventObservable()
            .subscribe { onSnowplowEvent(it) }
            .addTo(disposables)

        // Fills the fields at once from the current state instead of waiting for the stream's next
        // emission.
        setValues(tordenoContextProvider.currentApplicationState())
    }

    private fun disposeSubscriptions() {
        disposables.dispose()
    }

    /**
     * A null event blanks all five slots. Otherwise each entry moves one slot down and the oldest
     * is dropped. With the shared counter at 7, events A then B give latest "8: B" and second "7:
     * A".
     */
    private fun onSnowplowEvent(event: String?) {
        if (event == null) {
            latestEvent.set("")
            secondEvent.set("")
            thirdEvent.set("")
            fourthEvent.set("")
            fifthEvent.set("")
        } else {
            // Shift the event history down by one and number the new event
            fifthEvent.set(fourthEvent.get())
            fourthEvent.set(thirdEvent.get())
            thirdEvent.set(secondEvent.get())
            secondEvent.set(latestEvent.get())
            latestEvent.set("${eventCounter++}: $event")
        }

        // Flags are worked out again from the slot contents on every call. After the first event
        // only hasLatestEvent is true, and after a null event all five are false.
        hasLatestEvent.set(latestEvent.get().isNullOrEmpty().not())
        hasSecondEvent.set(secondEvent.get().isNullOrEmpty().not())
        hasThirdEvent.set(thirdEvent.get().isNullOrEmpty().not())
        hasFourthEvent.set(fourthEvent.get().isNullOrEmpty().not())
        hasFifthEvent.set(fifthEvent.get().isNullOrEmpty().not())
    }

    /**
     * appInfo is read directly. A null mainInfo, or any null field inside it, becomes an empty
     * string.
     */
    private fun setMainValues(main: ApplicationState.Main) {
        appId.set(main.appInfo.id.toString())
        appName.set(main.appInfo.name)
        appBuild.set(main.appInfo.build.toString())
        appChannel.set(main.appInfo.channel.toString())
        locale.set(main.mainInfo?.locale ?: "")
        region.set(main.mainInfo?.region ?: "")
        mainLevel.set(main.mainInfo?.level?.toString() ?: "")
        mainCount.set(main.mainInfo?.count?.toString() ?: "")
        mainFlag.set(main.mainInfo?.flag?.toString() ?: "")
        mainEnabled.set(main.mainInfo?.enabled?.toString() ?: "")
    }

    /**
     * A null state leaves every field as it was. A non-Main state updates the shared user and
     * build fields but blanks the Main-only ones.
     */
    private fun setValues(state: ApplicationState?) {
        if (state != null) {
            // Email is set only when the user is a UserDO; any other user type sets it to null.
            email.set((state.user as? UserDO)?.email)
            userId.set(state.userId.toString())
            language.set(state.language)
            country.set(state.country)
            buildNumber.set(state.buildNumber.toString())
            versionCode.set(state.versionCode.toString())
            if (state is ApplicationState.Main) {
                setMainValues(state)
            } else {
                clearValues()
            }
        }
    }

    private fun clearValues() {
        appId.set("")
        appName.set("")
        appBuild.set("")
        appChannel.set("")
        locale.set("")
        region.set("")
        mainLevel.set("")
        mainCount.set("")
        mainFlag.set("")
        mainEnabled.set("")
    }

}
