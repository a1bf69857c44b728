/*
 * Decides when to show a switch-info screen and hosts it in the activity's switch_container. start
 * subscribes to the app event bus, and each RemoteConfigChanged event runs maybeShow, which shows
 * the use case's switch info only if the use case reports it as triggered. start also shows a
 * switch right away when the configuration's environment string is non-empty. show records
 * preferences, swaps a factory-built fragment into the container and keeps it in currentFragment,
 * which hide and handleBackPressed read. hide never removes a blocking fragment.
 */
package app.killswitch

import android.view.View
import androidx.fragment.app.FragmentActivity
import ca.brideria.android.lapressemobile.R
import timber.log.Timber
import rx.bridge.SubscribeBridge
import jalvero.tordeno.app.switchinfo.SwitchInfoUseCase
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.GlobalEvent
import jalvero.tordeno.base.RemoteConfigChanged
import jalvero.tordeno.base.core.service.AppConfiguration
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.base.service.PreferenceServiceImpl

class SwitchInfoController(
    disposer: SubscribeBridge,
    private val navigationDirector: AppEventBus,
    private val activity: FragmentActivity,
    private val preferenceService: PreferenceServiceImpl,
    private val timeService: DayWindowChecker,
    private val switchInfoUseCase: SwitchInfoUseCase,
    private val switchInfoFragmentFactory: SwitchInfoFragmentFactory,
    private val developerPropertiesService: AppConfiguration
) : SubscribeBridge by disposer {

    private var currentFragment: SwitchInfoFragment? = null

    fun start() {
        // subscribeObservable comes from the delegated SubscribeBridge, so refresh's dispose
        // applies to this subscription.
        navigationDirector.appObservable
            .subscribeObservable { onGlobalEvent(it) }

        showDeveloperOverride()
    }

    private fun showDeveloperOverride() {
        // The environment string must match a SwitchType constant name exactly, because valueOf is
        // case-sensitive here; any other non-empty value throws IllegalArgumentException.
        developerPropertiesService.environment
            .takeIf { it.isNotEmpty() }
            ?.let {
                show(
                    SwitchInfoModel(
                        type = SwitchType.valueOf(it),
                        url = "https://www.news.example"
                    )
                )
            }
    }

    private fun onGlobalEvent(event: Any) {
        // Every other event type is ignored.
        if (event is RemoteConfigChanged) {
            Timber.d("Received RemoteConfigChanged event, maybeDisplayWebview()")
            maybeShow()
        }
    }

    private fun show(model: SwitchInfoModel) {
        Timber.i("Displaying switchInfo:${model.type} with url:${model.url}")

        // Only blocking switches record the last blocking version.
        if (model.type == SwitchType.BLOCKING) {
            preferenceService.setSwitchLastBlockingVersion("7.24.0")
        }
        preferenceService.setLastKillSwitchUrlShown(model.url)
        preferenceService.setLastSwitchTimestamp(timeService.today())

        val fragment = switchInfoFragmentFactory.createFragment(
            killSwitchType = model.type,
            url = model.url
        )
        // The container is made visible before the fragment is added; hide sets it back to GONE.
        activity.findViewById<View>(R.id.switch_container).visibility = View.VISIBLE
        // commit is asynchronous, so the fragment's view may not exist yet when show returns.
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.switch_container, fragment)
            .commit()
        currentFragment = fragment
    }

    fun hide() {
        // This does nothing when no fragment has been shown or the current one is blocking, so a
        // blocking switch cannot be dismissed here.
        if (currentFragment != null && currentFragment?.switchType != SwitchType.BLOCKING) {
            activity.supportFragmentManager.beginTransaction().let {
                it.remove(currentFragment!!)
                // commitNow removes the fragment synchronously, before the container is hidden.
                it.commitNow()
            }
            activity.findViewById<View>(R.id.switch_container).visibility = View.GONE
        }
    }

    fun refresh() {
        dispose()
    }

    fun handleBackPressed(): Boolean {
        Timber.d("onBackPressed() returning true $currentFragment")
        // For a visible blocking fragment, hide does nothing but true is still returned, so the
        // back press is consumed.
        return if (currentFragment?.isVisible == true) {
            hide()
            true
        } else false
    }

    fun maybeShow() {
        // A null fetch result or an untriggered switch leaves the screen unchanged.
        switchInfoUseCase.fetchSwitchInfo()?.takeIf {
            switchInfoUseCase.isSwitchTriggered(it)
        }?.let { switchModel ->
            show(switchModel)
        }
    }
}
