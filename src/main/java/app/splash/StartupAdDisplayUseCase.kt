/*
 * Decides whether a startup ad may be shown, reading a display mode preference that can force the
 * answer either way. In the default mode it combines the ad configuration, the last request date,
 * the launch source, onboarding state and a switch flag.
 */
package app.splash

import app.analytics2.LinkSource
import jalvero.tordeno.ad.service.NativeAdService
import jalvero.tordeno.app.switchinfo.SwitchInfoUseCase
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.base.service.PreferenceServiceImpl.PreferenceTypes.ActivationState.ACTIVATED
import jalvero.tordeno.base.service.PreferenceServiceImpl.PreferenceTypes.ActivationState.DEACTIVATED
import session.SessionWindow
import app.deeplink3.AppOpenTracker

class StartupAdDisplayUseCase(
    private val nativeAdService: NativeAdService,
    private val timeService: DayWindowChecker,
    private val preferenceService: PreferenceServiceImpl,
    private val switchInfoUseCase: SwitchInfoUseCase,
    private val launchSourceHelper: AppOpenTracker
) {

    private fun isSessionExpired(): Boolean =
        SessionWindow.contains(preferenceService.lastStartupAdRequest, timeService)

    /**
     * Reads onboarding state: true once onboarding has been displayed.
     */
    private fun isSubscribed(): Boolean = preferenceService.hasOnboardingBeenDisplayed()

    /**
     * False when the ad service has no configuration.
     */
    private fun isNativeAdEnabled():Boolean = nativeAdService.getConfiguration()?.enabled ?: false

    private fun isSwitchEnabled(): Boolean = switchInfoUseCase.isSwitchActive()

    /**
     * Opens from a Notification link never show the startup ad in the default mode.
     */
    private fun isLaunchSourceExternal(): Boolean =
        launchSourceHelper.source is LinkSource.Notification

    fun shouldShowStartupAd(): Boolean =
        when (preferenceService.startupAdDisplayMode2) {
            ACTIVATED.value -> true
            DEACTIVATED.value -> false
            else -> isNativeAdEnabled()
                    && !isSessionExpired()
                    && !isLaunchSourceExternal()
                    && isSubscribed()
                    && !isSwitchEnabled()
        }
}
