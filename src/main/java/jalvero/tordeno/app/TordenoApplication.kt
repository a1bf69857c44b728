/*
 * Runs this process's Application and builds its dependency graph lazily on first demand rather
 * than in onCreate, which only starts Comscore and Lottie. ensureInitialized is the single gate:
 * the graph getters, the injector and worker providers, fromContext and onConfigurationChanged all
 * pass through it before reading the component. initialize builds and injects the component first,
 * because every later step reads @Inject fields. It then starts services, installs logging and
 * crash handlers, launches background coroutines and applies the theme. The initialized flag, the
 * lock and the component are the shared state between these paths.
 */
package jalvero.tordeno.app

import ads.targeting.UriCallback
import app.analytics.TordenoAnalyticsTracker
import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.braze.BrazeManager2
import ca.brideria.android.lapressemobile.BuildConfig
import ca.brideria.android.lapressemobile.R
import brivelin.cache.BriveLinCacheCleaner as ClearFolderUseCase
import cleanup.CallbackProvider
import cleanup.CleanupCallback
import coil.ComponentRegistry
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.airbnb.lottie.Lottie
import com.airbnb.lottie.LottieConfig
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import connectivity.ConnectivityService
import app.consent.ConsentManager
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import app.di2.AppComponent
import app.di2.AppComponent2
import app.android.appVersionCode
import app.android.appVersionName
import app.android.areAnimationsEnabled
import app.android.isFirebaseTestLab
import app.security.FacebookAppSettings
import app.feed2.FeedCache
import app.feed.home.ResumeReadingViewModel
import app.install.InstallationListener
import app.login.popup.LoginNavigationBinder
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.admin.log.CrashLoggingHandler
import app.admin.log.LogManager
import app.support.LoginCore
import app.di3.AppModule
import app.navigation.launch.LaunchSourceTracker
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.FeedReset
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.core.service.AppConfiguration
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper
import okhttp3.OkHttpClient
import app.player.ExoPlayerFactory as PlayerProvider
import showcase.FeatureFlagChecker
import app.splash.StartupAdController
import ui.systembars.EspressoDetector
import app.di.factories.DataCollector as UserMetaDataContextUseCase
import app.home3.ThemeManager
import org.threeten.bp.ZonedDateTime
import timber.log.Timber
import app.timezone.TimeZones
import tracking.TotalNetworkTracker
import useragent.UserAgentProvider
import app.di4.WorkerInjector
import app.di4.WorkerProvider
import io.reactivex.rxjava3.plugins.RxJavaPlugins

open class TordenoApplication : Application(), HasAndroidInjector, CallbackProvider, WorkerProvider, CoroutineScope, ImageLoaderFactory {

    /**
     * Assigned only in injectComponent; reading it before ensureInitialized has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tordenoApplicationComponent: AppComponent2

    /**
     * Volatile so the unlocked first check in ensureInitialized sees a true written by another
     * thread.
     */
    @Volatile
    private var initialized = false

    private val lock = Any()

    @Inject lateinit var analyticsTracker: TordenoAnalyticsTracker
    @Inject lateinit var playerProvider: PlayerProvider
    @Inject lateinit var tordenoContextProvider: TordenoContextProvider
    @Inject lateinit var feedCache: FeedCache
    @Inject lateinit var customerEngagementService: BrazeManager2
    @Inject lateinit var clearFolderUseCase: ClearFolderUseCase
    @Inject lateinit var loggingTree: Timber.Tree
    @Inject lateinit var targetingDispatcher: UriCallback
    @Inject lateinit var targetingService: UserMetaDataContextUseCase
    @Inject lateinit var launchSourceTracker: LaunchSourceTracker
    @Inject lateinit var resumeReadingUseCase: ResumeReadingViewModel
    @Inject lateinit var connectivityService: ConnectivityService
    @Inject lateinit var themeDelegate: ThemeManager
    @Inject lateinit var installationStatusDelegate: InstallationListener
    @Inject lateinit var appConfiguration: AppConfiguration
    @Inject lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    @Inject lateinit var preferenceService: PreferenceServiceImpl
    @Inject lateinit var navigationDirector: AppEventBus
    @Inject lateinit var remoteConfigs: RemoteConfigurationValuesHelper
    @Inject lateinit var timeService: DayWindowChecker
    @Inject lateinit var startupAdController: StartupAdController
    @Inject lateinit var consentManager: ConsentManager
    @Inject lateinit var featureFlagChecker: FeatureFlagChecker
    @Inject lateinit var loginNavigationBinder: LoginNavigationBinder

    /**
     * Runs at construction, before onCreate and before injection, so it relies only on BuildConfig
     * and the SDK level.
     */
    init {
        UserAgentProvider.initialize(
            "Tordeno",
            BuildConfig.VERSION_NAME,
            BuildConfig.APPLICATION_ID,
            BuildConfig.VERSION_CODE,
            Build.VERSION.SDK_INT,
        )
    }

    // A new supervisor job is created on every access.
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Default

    /**
     * Added to the process lifecycle by registerLifecycleObservers, so it reports the whole app
     * entering and leaving the foreground, not single activities.
     */
    class ForegroundObserver(
        private val navigationDirector: AppEventBus,
        private val targetingDispatcher: UriCallback,
        private val targetingService: UserMetaDataContextUseCase,
    ) : DefaultLifecycleObserver {

        /**
         * Called on every return to the foreground but not on stop, so targeting state is reset
         * each time the app is reopened.
         */
        private fun refreshTargeting() {
            targetingDispatcher.onDismissed()
            targetingService.clear()
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            Timber.v("App is now in foreground")
            navigationDirector.emitAppMovedToForeground()
            refreshTargeting()
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            Timber.v("App is now in background")
            navigationDirector.emitAppMovedToBackground()
        }
    }

    /**
     * Order matters: injectComponent must run before initServices and every later step, since they
     * all read injected fields. Any Throwable is printed, logged and rethrown, so
     * ensureInitialized leaves its flag false.
     */
    private fun initialize() = try {
        TotalNetworkTracker.init(this)
        injectComponent()
        initServices()
        tordenoContextProvider.bindLoginState(LoginCore.loginState())
        // The engagement SDK is disabled whenever Espresso is available, and pending events are
        // flushed only after that flag is set.
        with(customerEngagementService) { setSdkEnabled(!EspressoDetector.isEspressoAvailable()) }
        customerEngagementService.flushPendingEvents()
        // Timber calls made before these trees are planted reach neither of them.
        Timber.plant(loggingTree)
        Timber.plant(LogManager(this))
        // The crash handler wraps the existing default handler; when none is set, nothing is
        // installed.
        Thread.getDefaultUncaughtExceptionHandler()?.let { handler ->
            Thread.setDefaultUncaughtExceptionHandler(CrashLoggingHandler(handler))
        }
        RxJavaPlugins.setErrorHandler { handleUncaughtRxError(it) }
        val now = ZonedDateTime.now(TimeZones.zone)
        Timber.d(
            """
                    |- Time: - ${now}
                    |- DEBUG: ${BuildConfig.DEBUG}
                    |- APPLICATION_ID: ${BuildConfig.APPLICATION_ID}
                    |- BUILD_TYPE: ${BuildConfig.BUILD_TYPE}
                    |- BRANCH_NAME: ${BuildConfig.BRANCH_NAME}
                    |- AppVersionCode: ${applicationContext.appVersionCode}
                    |- AppVersionName: ${applicationContext.appVersionName}
                    |- Configuration: ${applicationContext.resources.configuration}
                """.trimMargin(),
        )
        if (!areAnimationsEnabled) {
            Timber.w("Warning: animations are disabled. This will make lottie animation not running")
        }
        registerActivityLifecycleCallbacks(startupAdController)
        subscribeToPushTopic()
        // Each launch gets a fresh SupervisorJob on Dispatchers.Default, so these jobs fail
        // independently and nothing cancels them.
        launch { deleteDeprecatedDatabases() }
        launch {
            try {
                // Only NameNotFoundException is caught here; any other error fails just this
                // coroutine.
                val packageInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
                installationStatusDelegate.handleInstallation(packageInfo)
            } catch (e: PackageManager.NameNotFoundException) {
                Timber.e(e, "Unable to send application installed event")
            }
        }
        launch {
            // Collects for as long as the flow emits; FeedReset triggers a cache sweep, and every
            // other action is ignored.
            navigationDirector.feedFlow.collect { action ->
                when (action) {
                    is FeedReset -> clearExpiredCache()
                    else -> Unit
                }
            }
        }

        updateTheme()
    } catch (e: Throwable) {
        e.printStackTrace()
        Timber.e(e, "Error in initialize()")
        throw e
    }

    private fun updateTheme() {
        // Example: uiMode 0x21 masked with UI_MODE_NIGHT_MASK (0x30) gives 0x20,
        // UI_MODE_NIGHT_YES, so the dark override is true and the mode is "dark". A masked value
        // of 0 gives false and "unspecified".
        val uiMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        themeDelegate.setDarkOverride(uiMode == Configuration.UI_MODE_NIGHT_YES)
        val mode = when (uiMode) {
            Configuration.UI_MODE_NIGHT_NO -> "light"
            Configuration.UI_MODE_NIGHT_YES -> "dark"
            else -> "unspecified"
        }
        tordenoContextProvider.setThemeMode(mode)
    }

    /**
     * Observers are added on the main thread because Lifecycle.addObserver requires it. The
     * returned Job is ignored, so registration may finish after initialize returns. An observer
     * added while the app is already started still receives onStart.
     */
    private fun registerLifecycleObservers() = launch(Dispatchers.Main) {
        ProcessLifecycleOwner.get().lifecycle.addObserver(resumeReadingUseCase)
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            ForegroundObserver(navigationDirector, targetingDispatcher, targetingService),
        )
    }

    private fun startComscore() {
        val config = PublisherConfiguration.Builder()
            .publisherId("YOUR_COMSCORE_PUBLISHER_ID").build()

        Analytics.getConfiguration().addClient(config)

        Analytics.start(applicationContext)
    }

    private fun placeholder() {}

    private fun registerCustomerEngagement() {
        registerActivityLifecycleCallbacks(customerEngagementService.getLifecycleCallbacks())
    }

    /**
     * Reads remoteConfigs, so it is valid only after injection.
     */
    private fun initOAuth() = LoginCore.initialize(
        this,
        getString(R.string.default_web_client_id),
        FacebookAppSettings(
            getString(R.string.facebook_app_id),
            getString(R.string.facebook_client_token),
        ),
        remoteConfigs.settingsConditionsUrl,
        remoteConfigs.settingsPrivacyPolicyUrl,
    )

    /**
     * Called from initialize right after injectComponent.
     */
    private fun initServices() {
        initOAuth()
        registerLifecycleObservers()
        initFirebaseAnalytics()
        registerCustomerEngagement()
    }

    private fun subscribeToPushTopic() {
        FirebaseMessaging.getInstance().subscribeToTopic("pushRemoteConfig")
    }

    private suspend fun clearExpiredCache() {
        val cachePath = getExternalFilesDir(null)?.absolutePath.orEmpty()
        // When adRenderingConfiguration is null, no folder is cleared.
        remoteConfigs.adRenderingConfiguration?.also { arc ->
            clearFolderUseCase.clearExpiredFolders(timeService.today(), arc.cacheTimeInHours, cachePath)
        }
    }

    /**
     * The component is built through the open buildComponent, so a subclass can supply a different
     * graph.
     */
    private fun injectComponent() {
        tordenoApplicationComponent = buildComponent()
        tordenoApplicationComponent.inject(this)
    }

    /**
     * Runs on every initialization; Context.deleteDatabase just returns false for a database that
     * no longer exists.
     */
    private fun deleteDeprecatedDatabases() {
        Timber.d("deleteDeprecatedDatabases START")
        deleteDatabase("feed_news_db")
        deleteDatabase("feed_trendingnow_db")
        deleteDatabase("feed_trendingtoday_db")
        deleteDatabase("feed_trendingweekly_db")
        deleteDatabase("feed_bookmark_db")
        deleteDatabase("bookmark_db")
        deleteDatabase("log_db")
        Timber.d("deleteDeprecatedDatabases END")
    }

    /**
     * Requesting the injector is enough to trigger full initialization.
     */
    override fun androidInjector(): AndroidInjector<Any> {
        ensureInitialized()
        return dispatchingAndroidInjector
    }

    /**
     * Collection is switched off when isFirebaseTestLab() is true.
     */
    open fun initFirebaseAnalytics() {
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(!isFirebaseTestLab())
    }

    /**
     * The component itself serves as the CleanupCallback and, below, as the WorkerInjector.
     */
    override fun callback(): CleanupCallback {
        ensureInitialized()
        return tordenoApplicationComponent
    }

    /**
     * Does not need the graph. Each call builds a new OkHttpClient that stamps the shared user
     * agent on image requests. API 28 and later decode animated images with ImageDecoderDecoder,
     * and older versions use GifDecoder.
     */
    override fun newImageLoader(): ImageLoader {
        val client = OkHttpClient.Builder()
            .addInterceptor(UserAgentInterceptor()).build()
        return ImageLoader.Builder(this)
            .okHttpClient { client }
            .components(
                ComponentRegistry.Builder().also {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        it.add(ImageDecoderDecoder.Factory())
                    } else {
                        it.add(GifDecoder.Factory())
                    }
                }.build(),
            )
            .crossfade(true)
            .build()
    }

    override fun createWorkerInjector(): WorkerInjector {
        ensureInitialized()

        return tordenoApplicationComponent
    }

    /**
     * Open so subclasses can return another AppComponent2.
     */
    open fun buildComponent(): AppComponent2 = AppComponent.builder().appModule(AppModule(this)).build()

    fun applicationComponent(): AppComponent2 {
        ensureInitialized()
        return tordenoApplicationComponent
    }

    // Double-checked lazy initialization of the whole application graph.
    fun ensureInitialized() {
        // Once the flag is true, callers return here without taking the lock.
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    // initialize() rethrows any Throwable after logging it, so the flag is set
                    // only after a successful attempt and the error reaches the caller.
                    initialize()
                    // Set only after initialize returns, so another thread never sees true for a
                    // half-built graph.
                    initialized = true
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Before initialization the theme is not updated here directly, because initialize already
        // ends with updateTheme.
        if (initialized) {
            updateTheme()
        } else {
            ensureInitialized()
        }
    }

    /**
     * The dependency graph is not built here; the first call into ensureInitialized builds it.
     */
    override fun onCreate() {
        super.onCreate()
        startComscore()

        placeholder()

        // Lottie's network cache is kept in cacheDir.
        Lottie.initialize(
            LottieConfig.Builder().setNetworkCacheProvider { cacheDir }.build(),
        )
    }

    companion object {

        /**
         * Initializes the graph if needed, so any context can be used to reach the component.
         */
        fun fromContext(context: Context): AppComponent2 {
            // Throws ClassCastException if the application context is not a TordenoApplication.
            val app = (context.applicationContext as TordenoApplication).also { it.ensureInitialized() }

            return app.tordenoApplicationComponent
        }

        private fun handleUncaughtRxError(e: Throwable) {
            (e.cause ?: e).also {
                Timber.e(it, "Uncatched exception in Rx")
                throw it
            }
        }
    }
}
