/*
 * Shows a full-screen native startup ad over the current activity when the app returns to the
 * foreground. Lifecycle callbacks keep currentActivity pointing at the latest resumed
 * FragmentActivity, and the app event bus drives the flow. A foreground event, after 500 ms,
 * checks the activity type, the last request date and StartupAdDisplayUseCase. It then places a
 * SplashView over the content, requests the ad and, on success, swaps in a StartupAdFragment.
 * After the configured display time, or on any failure, the completion callback removes the splash
 * view, animates the fragment out and restores the system bars. Ad loads are held in one
 * CompositeDisposable, so a new request or reset cancels the previous one.
 */
package app.splash

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.android.hideSystemBars
import app.android.showSystemBars
import ca.brideria.android.lapressemobile.StartupActivity
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import java.util.concurrent.TimeUnit
import app.feed.nativead.NativeCustomAdMapper
import app.feed.nativead.NativeCustomAdRequest
import app.ads.AdProvider
import logging.Logger
import jalvero.tordeno.ad.service.NativeAdService
import jalvero.tordeno.ad.service.NativeAdServiceImpl
import jalvero.tordeno.app.home.HomeActivity
import jalvero.tordeno.app.profile.screen.ProfileActivity
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.AppInBackground
import jalvero.tordeno.base.AppInForeground
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.menu.search.view.SubsectionSearchActivity
import jalvero.starship.core.login.main.LoginActivity
import jalvero.starship.core.ui.module.ad.provider.AdFailToLoadException
import session.SessionWindow
import layout.ViewUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

class StartupAdController(
    private val navigationDirector: AppEventBus,
    startupAdDisplayUseCase: StartupAdDisplayUseCase,
    tordenoContextProvider: TordenoContextProvider,
    private val timeService: DayWindowChecker,
    private val nativeAdService: NativeAdService,
    private val nativeCustomAdModelAssembler: NativeCustomAdMapper,
    private val preferenceService: PreferenceServiceImpl,
    private val startupAdAnalyticsHelper: AdLoadTimer
) : Application.ActivityLifecycleCallbacks {

    companion object

    /**
     * Set to the latest resumed FragmentActivity, or to one recreated from saved state; all view
     * and fragment work targets it and does nothing while it is null.
     */
    private var currentActivity: FragmentActivity? = null
    /**
     * Recomputed on each foreground event before it is read; together with the use case it decides
     * whether an ad is requested.
     */
    private var shouldShowAd: Boolean = false
    /**
     * Holds only ad load chains; the two event bus subscriptions in init are not added here, so
     * clear() never stops them.
     */
    private val disposables = CompositeDisposable()

    /**
     * Generated once per controller and reused for every SplashView, so removeAdContainer can find
     * the view in whichever activity is current.
     */
    private val containerViewId = View.generateViewId()

    init {
        // Foreground events are delayed 500 ms and delivered on the main thread, where the view
        // and fragment work in handleForeground has to run.
        navigationDirector.appObservable
                .filter { it is AppInForeground }
                .map { it as AppInForeground }
                .delay(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { handleForeground(tordenoContextProvider, startupAdDisplayUseCase, it) }

        navigationDirector.appObservable
                .filter { it is AppInBackground }
                .map { it as AppInBackground }
                .subscribe { handleBackground(it) }
    }

    private fun loadAd(
        request: NativeCustomAdRequest,
        config: NativeAdServiceImpl.NativeAdConfigurationDO,
        onComplete: () -> Unit
    ) {

        // requestTimeout is in milliseconds and displayTimeout in seconds: with 3000 and 5, a load
        // slower than 3 s fails, and a loaded ad stays on screen 5 s before onAdFinished. The
        // fragment is shown in doOnSuccess, before the delay, and a failure is not delayed.
        // Disposing through disposables stops the countdown, and then onComplete never runs.
        nativeAdService.loadAd(request)
                .timeout(config.requestTimeout, TimeUnit.MILLISECONDS)
                .doOnSubscribe { startupAdAnalyticsHelper.markStart() }
                .doOnSuccess {
                    startupAdAnalyticsHelper.reportLoadDuration()
                    navigationDirector.emitStartUpAdLoaded()
                    showAdFragment(it)
                }
                .delay(config.displayTimeout, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ onAdFinished(onComplete, it) }, { onAdFailed(onComplete, it) })
                .let { it.addTo(disposables) }
    }

    /**
     * Runs once the display delay ends; when started from a foreground event, onComplete is
     * attachFragmentActivity.
     */
    private fun onAdFinished(onComplete: () -> Unit, nativeAd: NativeCustomFormatAd) {
        navigationDirector.emitStartUpAdOpened()
        onComplete()
        currentActivity?.showSystemBars()
    }

    /**
     * Mirrors onAdFinished so the splash view is removed even when nothing was shown. Failures
     * whose code is in AdProvider.retryCodes are still reported to the timer, only not logged.
     */
    private fun onAdFailed(onComplete: () -> Unit, ex: Throwable) {
        when {
            ex is AdFailToLoadException && ex.code in AdProvider.retryCodes -> Unit // Expected load failures are not logged
            else -> Logger.e(ex)
        }
        startupAdAnalyticsHelper.onError(ex)
        onComplete()
        currentActivity?.showSystemBars()
    }

    private fun showAdFragment(nativeAd: NativeCustomFormatAd) {
        val activity: FragmentActivity? = currentActivity
        // With no activity, reset cancels the pending chain, so neither onAdFinished nor
        // onAdFailed runs.
        if (activity == null) {
            reset()
            return
        }

        val nativeCustomAdModel = nativeCustomAdModelAssembler.map(nativeAd)
        // When mapping yields null, nothing is shown, and the splash view stays until the display
        // delay ends and onComplete removes it.
        if (nativeCustomAdModel != null) {
            activity.hideSystemBars()
            activity.supportFragmentManager.beginTransaction().run {
                val fragment = StartupAdFragment.newInstance(nativeCustomAdModel)
                observeFragmentLayout(activity, fragment)
                // The tag must match the one attachFragmentActivity looks up for animateOut.
                // commitNowAllowingStateLoss applies the swap at once, even after the activity has
                // saved its state.
                replace(android.R.id.content, fragment, "StartupAdFragment")
                commitNowAllowingStateLoss()
            }
            nativeAd.recordImpression()
        }
    }

    private fun observeFragmentLayout(
        activity: FragmentActivity,
        fragment: StartupAdFragment
    ) {
        // Local to this fragment: clearing it after the first clickSubject emission means
        // animateIn runs at most once per fragment.
        val compositeDisposable = CompositeDisposable()
        fragment.clickSubject
                .subscribe {
                    activity.findViewById<View>(android.R.id.content).run {
                        ViewUtils.doAfterLayout(this) { updateAdHeight(fragment, this) }
                        compositeDisposable.clear()
                    }
                }
                .let { it.addTo(compositeDisposable) }
    }

    private fun updateAdHeight(fragment: StartupAdFragment, view: View) {
        // Passes the content view's measured height in pixels, as a float, to the fragment's entry
        // animation.
        fragment.animateIn(view.measuredHeight.toFloat())
    }

    private fun handleForeground(provider: TordenoContextProvider, useCase: StartupAdDisplayUseCase, appInForeground: AppInForeground) {
        // Only the Main application state can start an ad; any other state ignores the event.
        when (provider.state) {
            is ApplicationState.Main -> {
                // For an ad to be requested, isAdIntervalElapsed must be false, meaning
                // SessionWindow.contains rejects the last request date.
                shouldShowAd = isAllowedActivity() && !isAdIntervalElapsed()
                if (useCase.shouldShowStartupAd() && shouldShowAd) {
                    // Today's date is stored before the request, and requestStartupAd then also
                    // overwrites lastStartupAdRequest with today.
                    preferenceService.lastHomeActivityOnCreateOnPaused = timeService.today()
                    addAdContainer()
                    requestStartupAd { attachFragmentActivity() }
                }
            }
            else -> Unit
        }
    }

    private fun handleBackground(appInBackground: AppInBackground) {
        shouldShowAd = isAllowedActivity()
    }

    private fun isAdIntervalElapsed(): Boolean {
        // Delegates to SessionWindow with the date stored by the last requestStartupAd call.
        return SessionWindow.contains(preferenceService.lastStartupAdRequest, timeService)
    }

    private fun addAdContainer() {
        // Removing first keeps at most one container with containerViewId in the activity.
        removeAdContainer()
        currentActivity?.let { activity ->
            val splashView = SplashView(activity).apply {
                id = containerViewId
                layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            }
            (activity.findViewById<View>(android.R.id.content) as ViewGroup).addView(splashView)
        }
    }

    /**
     * False when no activity is tracked; true only for the five listed activity types.
     */
    private fun isAllowedActivity() = currentActivity?.let {
        when (it) {
            is StartupActivity,
            is HomeActivity,
            is ProfileActivity,
            is SubsectionSearchActivity,
            is LoginActivity -> true
            else -> false
        }
    } ?: false

    private fun attachFragmentActivity() {
        // reset removes the splash view and cancels any load chain before the fragment's exit
        // animation starts.
        reset()
        currentActivity?.run {
            // The lookup relies on the tag set in showAdFragment; when no ad was shown, only reset
            // takes effect.
            supportFragmentManager.findFragmentByTag("StartupAdFragment")
                    ?.let { fragment ->
                        (fragment as StartupAdFragment).animateOut(this)
                    }
        }
    }

    private fun removeAdContainer() {
        currentActivity?.let {
            // Safe casts make this a no-op when either view is missing or is not a ViewGroup.
            val content = it.findViewById<View>(android.R.id.content) as? ViewGroup
            val container = it.findViewById<View>(containerViewId) as? ViewGroup
            if (content != null && container != null) {
                content.removeView(container)
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // On first creation currentActivity is left alone; only a recreated activity is tracked
        // here, and onActivityResumed covers the normal case.
        if (savedInstanceState != null && activity is FragmentActivity) {
            currentActivity = activity
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Removes the container from currentActivity, which may differ from the activity being
        // destroyed; the identity check then clears the reference only for that same instance.
        removeAdContainer()
        if (currentActivity === activity) {
            currentActivity = null
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Do nothing
    }

    override fun onActivityResumed(activity: Activity) {
        // Activities that are not FragmentActivity leave the previous reference in place.
        if (activity is FragmentActivity) {
            currentActivity = activity
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // Do nothing
    }

    override fun onActivityStarted(activity: Activity) {
        // Do nothing
    }

    override fun onActivityStopped(activity: Activity) {
        // Do nothing
    }

    fun requestStartupAd(onComplete: () -> Unit) {
        // Clearing first cancels any load or display countdown from an earlier request, and that
        // request's onComplete then never runs.
        disposables.clear()
        preferenceService.lastStartupAdRequest = timeService.today()

        // onComplete runs directly when the configuration is missing or invalid, or when no active
        // format's value equals the FULLSCREEN key. Otherwise the first matching entry's key is
        // used as the format id in the request.
        nativeAdService.getConfiguration()
                ?.takeIf { it.isValid() }
                ?.also { config ->
                    config.activeFormats
                            .entries
                            .firstOrNull { it.value == NativeAdServiceImpl.AdFormat.FULLSCREEN.key }
                            ?.key
                            ?.also { resId ->
                                loadAd(NativeCustomAdRequest(config.adUnit, resId), config, onComplete)
                            } ?: onComplete()
                } ?: onComplete()
    }

    /**
     * Public teardown: removes the splash view and cancels the pending ad chain without calling
     * onComplete.
     */
    fun reset() {
        removeAdContainer()
        disposables.clear()
    }
}
