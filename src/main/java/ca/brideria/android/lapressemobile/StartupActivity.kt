/*
 * Entry screen that runs app startup: onCreate injects dependencies, records the launch intent,
 * initializes the application and signals boot, then fetches remote config on the IO dispatcher.
 * Whether that fetch returns or throws, the code checks whether a startup ad should be shown.
 * Background work, cleanup, notification flush and a bookmark feed refresh are scheduled in both
 * cases. Navigation to home or to one of two onboarding screens then happens either directly or
 * through the ad controller's callback. Font scale is pinned to 1.0 for this screen, and the ad
 * controller is reset when it is destroyed.
 */
package ca.brideria.android.lapressemobile

import app.analytics2.BaseActivity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import app.backgroundfetch.BackgroundFetchScheduler
import app.bookmarks.feed.BookmarkFeedPresenter
import app.consent.ConsentManager
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import app.deeplink3.AppOpenTracker
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.notification.RoutingEngagementService
import jalvero.tordeno.app.TordenoApplication
import jalvero.tordeno.app.home.HomeActivity
import jalvero.tordeno.app.startup.new_onboarding.NewOnboardingActivity
import jalvero.tordeno.app.startup.onboarding.OnboardingActivity
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.service.LoadingState
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.base.service.RemoteConfigSource
import services.CleanupWorkScheduler
import showcase.FeatureFlagChecker
import showcase.ShowcaseDisplayPolicy
import app.splash.StartupAdController
import app.splash.StartupAdDisplayUseCase

class StartupActivity : BaseActivity(), HasAndroidInjector {

    @Inject
    lateinit var launchSourceHelper: AppOpenTracker
    @Inject
    lateinit var connectivityService: LoadingState
    @Inject
    lateinit var remoteConfigService: RemoteConfigSource
    @Inject
    lateinit var userProfileService: ConsentManager
    @Inject
    lateinit var subscriptionStatusUseCase: FeatureFlagChecker
    @Inject
    lateinit var shouldDisplayOnboardingUseCase: ShowcaseDisplayPolicy
    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher
    @Inject
    lateinit var mainDispatcher: CoroutineDispatcher
    @Inject
    lateinit var cleanupWorkScheduler: CleanupWorkScheduler
    @Inject
    lateinit var preferenceService: PreferenceServiceImpl
    @Inject
    lateinit var navDirector: AppEventBus
    @Inject
    lateinit var generalNotificationService: RoutingEngagementService
    @Inject
    lateinit var lifecycleEventLogger: BookmarkFeedPresenter
    @Inject
    lateinit var foundationBookmarkFeedDataSource: BookmarkFeedPresenter
    @Inject
    lateinit var backgroundFetchWorkScheduler: BackgroundFetchScheduler

    @Inject
    lateinit var startupAdController: StartupAdController

    @Inject
    lateinit var startupAdDisplayUseCase: StartupAdDisplayUseCase

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    companion object {
        /**
         * Raised when the startup screen is created; can also be set from outside.
         */
        private var startupInProgress = false

        // Being in the companion object, the flag is shared by every instance and outlives a
        // recreated activity within the process.
        fun setStartupInProgress(value: Boolean) {
            startupInProgress = value
        }
    }

    /**
     * Order matters: if the policy says no onboarding, home wins regardless of the new-onboarding
     * preference, which only picks between the two onboarding screens.
     */
    private fun navigateToNextActivity() {
        when {
            !shouldDisplayOnboardingUseCase.shouldDisplay() -> navigateToHome()
            preferenceService.isNewOnboardingEnabled2() -> navigateToNewOnboarding()
            else -> navigateToOnboarding()
        }
    }

    private fun initAppAndFetchConfig() {

        (application as TordenoApplication).ensureInitialized()

        // Kickoff APP BOOTING
        navDirector.emitAppBooting()

        // Shared by the success path and the exception handler, so startup goes on the same way
        // whether or not the config fetch works.
        fun checkAdAndNavigate() {
            if (startupAdDisplayUseCase.shouldShowStartupAd()) {
                // Do NOT navigate here. Navigation is left to the callback
                // handed to the ad controller.
                scheduleStartupTasks(navigateToNext = false)
                // With an ad, this callback is the only route to the next screen, since the
                // scheduled tasks above were told not to navigate.
                startupAdController.requestStartupAd { navigateToNextActivity() }
            } else {
                scheduleStartupTasks(navigateToNext = true)
            }
        }

        // fetch remote config, then go on with startup; a failed fetch goes on as well
        lifecycleScope.launch(
            ioDispatcher + CoroutineExceptionHandler { _, exception ->
                Logger.error(exception, "(StartupActivity) Error while fetching remote config")
                // Runs instead of the line after the fetch when the coroutine throws, so a failed
                // fetch still ends in navigation.
                checkAdAndNavigate()
            }
        ) {
            // checkAdAndNavigate below runs only after this call returns normally.
            remoteConfigService.fetchAndActivateAsync(this@StartupActivity)

            checkAdAndNavigate()
        }
    }

    private fun scheduleStartupTasks(navigateToNext: Boolean) {
        backgroundFetchWorkScheduler.schedule()
        cleanupWorkScheduler.schedule()
        generalNotificationService.flush()

        foundationBookmarkFeedDataSource.refresh { }

        // The coroutine starts on ioDispatcher but switches to mainDispatcher before starting an
        // activity; with navigateToNext false it does nothing.
        lifecycleScope.launch(ioDispatcher) {
            if (navigateToNext) {
                withContext(mainDispatcher) { navigateToNextActivity() }
            }
        }
    }

    private fun navigateToHome() {
        val intent = Intent(this, HomeActivity::class.java)
        // If home is already in the task, the screens above it are cleared and the existing
        // instance gets the intent instead of a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Launch extras are passed on to home, which neither onboarding path does.
        copyIntentExtras(this.intent, intent)

        startActivity(intent)
        // Home appears with no enter animation while this screen fades out.
        overridePendingTransition(0, R.anim.startup_fadeout_anim)
        finish()
    }

    private fun navigateToNewOnboarding() {
        val intent = Intent(this, NewOnboardingActivity::class.java)
        // CLEAR_TASK with NEW_TASK empties the existing task, so onboarding becomes its root and
        // Back cannot return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }

    private fun navigateToOnboarding() {
        val intent = Intent(this, OnboardingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // The configuration is copied so the base context's own one is not changed, and a fixed
        // font scale ignores the system font size here.
        val configuration: Configuration = Configuration(newBase.resources.configuration)
        configuration.fontScale = 1.0f
        applyOverrideConfiguration(configuration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        startupInProgress = true
        // Must run before any injected field is read, or the lateinit access below throws.
        AndroidInjection.inject(this)
        val intent = intent
        launchSourceHelper.updateFromIntent(intent)

        initAppAndFetchConfig()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the ad controller when this screen goes away, whichever path navigation took.
        startupAdController.reset()
    }
}
