/*
 * Hosts the home screen. onCreate injects dependencies, inflates the layout, ties the navigation
 * graph to the bottom bar, installs a back-press chain and fills three Compose views from the home
 * view model, the snackbar controller and the loading state. Inset listeners turn the system bars
 * into top spacing and into bottomBarOffset, which the Compose content also reads. setFullscreen
 * swaps that layout for an edge-to-edge container and back. Each onResume handles the current
 * intent as a deeplink unless finishing, then rebuilds the overlay fed by three combined flows or
 * removes it, and contextual feeds open through navigation actions carrying a Bundle built by
 * OpenContextualFeed.
 */
package jalvero.tordeno.app.home

import app.callbacks.Listener
import app.callbacks.ListenerProvider
import inline.actions.Action
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.ActivityNavigator
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import appstate.AppStateObserver
import home.BottomBarController
import ca.brideria.android.lapressemobile.R
import ca.brideria.android.lapressemobile.StartupActivity
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomnavigation.BottomNavigationView
import component.ActivityComponent
import component.ComponentHost
import connectivity.ConnectivityService
import consent.ConsentProvider
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import databinding.HomeActivityBinding
import databinding.HomeOverlayBinding
import app.home2.LinkActionHandler
import di.ComposerTracing
import engagement.CustomerEngagementService
import events.FullscreenEvents
import fullscreen.FullscreenHost
import ui.systembars.SystemBarsState
import fullscreen.applySystemBarsState
import fullscreen.captureAndEnableEdgeToEdge
import home.sticky.BottomNavigationStickyContent as HomeComposeContent
import app.home.HomeViewModelFactory
import app.home.HomeLifecyclePresenter as LifecyclePresenter
import app.notification.RoutingEngagementService
import androidx.compose.foundation.layout.fillMaxWidth
import inapp.InAppMessageController
import app.inappmessage.InAppMessageDisplayListener
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.links.LinkOrigin
import app.ui.dialog.LoadingAlertDialog
import logging.Logger
import signin.ui.EntrySource
import signin.ui.LoginFlow
import login.LoginLauncher
import app.login3.LoginUIConfiguration
import app.notification.NotificationService as GeneralNotificationService
import jalvero.tordeno.base.ActivityNavigation
import jalvero.tordeno.base.OpenContextualFeedAction
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.deeplink.DeeplinkHandler
import jalvero.tordeno.base.service.AudioFocusHandler
import jalvero.tordeno.base.service.LoadingState
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.base.service.RemoteConfigSource
import jalvero.starship.core.login.main.createLoginIntent
import home2.HomeViewModel as HomeOverlayState
import app.fragment.AppRatingCoordinator
import app.feed.home.HomeViewModel as ResumeReadingViewModel
import app.feed.home.ResumeReadingViewModelFactory
import snackbar.SnackBarController
import app.killswitch.SwitchInfoController
import tabbar.HomeTabBar
import tracking.AppOpenTrackerHolder
import app.analytics2.BaseActivity
import app.analytics2.ScreenSection
import usecase.UserMetaDataContextUseCase
import app.ui.VideoFullscreenManager
import app.home3.HomeViewModel
import androidx.annotation.IdRes

class HomeActivity : BaseActivity(), HasAndroidInjector, ComponentHost, LoginLauncher, FullscreenHost, ListenerProvider {

    companion object {
        /**
         * Process-wide flag, set in onCreate and cleared in onDestroy; DeepLinkActivity reads it
         * through isActivityActive to choose between routing into this activity and restarting
         * from StartupActivity.
         */
        private var isAlive = false

        fun isActivityActive() = isAlive
    }

    /**
     * Bottom offset in pixels for the tab bar, written by the navigation-bar inset listener in
     * applyInsets and handed to the Compose content; it stays 0 until that listener first runs.
     */
    private val bottomBarOffset = MutableStateFlow(0)
    /**
     * Registered as a field initializer because a result launcher must be registered before the
     * activity reaches STARTED; launchLogin uses it.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            tordenoLoginUseCase.onLoginResult(result)
        }
    }

    @Inject
    lateinit var actionDelegate: LinkActionHandler

    @Inject
    lateinit var homeController: LifecyclePresenter

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var preferenceService: PreferenceServiceImpl

    @Inject
    lateinit var remoteConfigurationService: RemoteConfigSource

    @Inject
    lateinit var snackbarController: SnackBarController

    @Inject
    lateinit var urlController: DeeplinkHandler

    @Inject
    lateinit var tordenoHomeActivitySubcomponent: ComposerTracing

    @Inject
    lateinit var videoFullscreenController: VideoFullscreenManager

    @Inject
    lateinit var videoFullscreenViewModelFactory: FullscreenEvents

    @Inject
    lateinit var bottomNavigationViewController: BottomBarController

    @Inject
    lateinit var inAppMessageManager: BrazeInAppMessageManager

    @Inject
    lateinit var inAppMessageManagerListener: InAppMessageDisplayListener

    @Inject
    lateinit var inAppMessageController: InAppMessageController

    @Inject
    lateinit var switchInfoController: SwitchInfoController

    @Inject
    lateinit var generalNotificationService: GeneralNotificationService

    @Inject
    lateinit var customerEngagementService: CustomerEngagementService

    @Inject
    lateinit var navigationDirector: ActivityNavigation

    @Inject
    lateinit var tordenoLoginUseCase: LoginFlow

    @Inject
    lateinit var systemNotificationSettingsChangedUseCase: UserMetaDataContextUseCase

    @Inject
    lateinit var offlineService: AudioFocusHandler

    @Inject
    lateinit var homeActivityDirector: RoutingEngagementService

    @Inject
    lateinit var homeViewModelFactory: HomeViewModelFactory

    @Inject
    lateinit var connectivityService: ConnectivityService

    @Inject
    lateinit var resumeReadingViewModelFactory: ResumeReadingViewModelFactory

    @Inject
    lateinit var featureNavigator: AppRatingCoordinator

    @Inject
    lateinit var appStateObserver: AppStateObserver

    @Inject
    lateinit var tordenoContextProvider: TordenoContextProvider

    @Inject lateinit var consentProvider: ConsentProvider

    @Inject lateinit var loadingService: LoadingState

    /**
     * Coroutine that feeds the overlay; replaced in startCollectingEvents and cancelled in
     * removeFeedView, so at most one collector started by this activity runs.
     */
    private var feedJob: Job? = null

    private lateinit var homeActivityViewModel: HomeViewModel

    private lateinit var binding: HomeActivityBinding

    /**
     * Overlay binding, inflated on each resume once onboarding has been shown; null until then.
     */
    internal var overlayBinding: HomeOverlayBinding? = null
    /**
     * containerEnabled, fullscreenContainer, savedStatusBarColor and windowInsetsHandle hold the
     * fullscreen state read by updateStatusBarColor; the saved colour and handle are set on
     * entering fullscreen and cleared on leaving it.
     */
    private var containerEnabled: Boolean = false
    private var fullscreenContainer: View? = null
    private var savedStatusBarColor: Int? = null
    private var windowInsetsHandle: SystemBarsState? = null


    private fun getBottomNavigationView(): BottomNavigationView? {
        return bottomNavigationViewController.bottomNavigationView
    }

    /**
     * Binds the bottom navigation to the NavController so tab taps navigate and the selected item
     * follows the back stack. The cast throws if nav_host_fragment is missing, so this must run
     * after setContentView.
     */
    private fun setupNavigation() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        getBottomNavigationView()?.setupWithNavController(navHostFragment.navController)
        bottomNavigationViewController.applyBottomMargin()
        // Listen for navigation changes
        navHostFragment.navController.addOnDestinationChangedListener { _, destination, _ ->
            getBottomNavigationView()?.visibility =
                if (destination.id != R.id.fragment_search) View.VISIBLE else View.GONE
            // Every destination change is forwarded to the view model in lifecycleScope, so
            // pending calls are cancelled once the activity is destroyed.
            lifecycleScope.launch {
                homeActivityViewModel.onDestinationChanged(destination.id)
            }
        }
    }

    /**
     * Back presses walk a chain: the switch-info controller, the video controller, the engagement
     * router and then the feed-top check. Because of && short-circuiting, the first one that
     * returns true takes the press and the rest are not asked.
     */
    private fun registerBackCallback() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Card state is reset on every back press unless a video or photo is
                    // fullscreen, even when a later handler takes the press.
                    if (!isVideoFullscreen()) {
                        homeActivityViewModel.resetCardState()
                    }
                    if (!switchInfoController.handleBackPressed() && !videoFullscreenController.handleBackPressed() && !homeActivityDirector.isActive() && !homeController.isFeedAtTop()) {
                        // When no handler takes the press, this callback disables itself and
                        // re-dispatches so the next callback or the activity's default back
                        // handling runs; left enabled, the dispatcher would call this same
                        // callback again. It is re-enabled for the next press.
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                        isEnabled = true
                    }
                }
            }
        )
    }

    /**
     * True while the video controller reports fullscreen or the photo fullscreen container is
     * visible.
     */
    private fun isVideoFullscreen() = videoFullscreenController.isFullscreen || binding.contentBinding.homePhotofullscreenContainer.isVisible

    private fun enablePushNotifications() {
        // Notifications are switched on while the preference was never written, so the settings'
        // opt-out is kept.
        if (!preferenceService.hasNotificationsSetting()) {
            preferenceService.setNotificationsEnabled(true)
        }
    }

    /**
     * Launched on Dispatchers.Default from onResume, so both calls run off the main thread.
     */
    private fun refreshOnResume() {
        customerEngagementService.refreshSession()
        systemNotificationSettingsChangedUseCase.checkSettingsChanged()
    }

    /**
     * The bar shows only off the search destination and when the sticky panel and tab bar are not
     * both visible. For example, sticky true and tab bar true give false and hide it; sticky true
     * and tab bar false give true. The as? cast leaves the destination null, and so not search, if
     * the host fragment is not found.
     */
    private fun updateBottomNavigationVisibility(uiState: HomeViewModel.UiState) {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
        val currentDestinationId = navHostFragment?.navController?.currentDestination?.id
        val isSearchDestination = currentDestinationId == R.id.fragment_search
        val bottomNavVisibilityFromState =
            (!uiState.isStickyVisible || !uiState.isTabBarVisible)

        bottomNavigationViewController.setBottomNavVisible(!isSearchDestination && bottomNavVisibilityFromState)
    }

    /**
     * Sets the view's top margin to the status-bar top inset so it starts below the status bar,
     * and consumes the insets so its children receive none.
     */
    private fun applyWindowInsetsPadding(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { windowView, insets ->
            val insetTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            (windowView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = insetTop
            }.also {
                windowView.layoutParams = it
            }
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Switches between fullscreen and normal window layout. Entering needs containerEnabled and a
     * non-null container: the home background colour is saved if it is a ColorDrawable, and
     * edge-to-edge is enabled on the container, keeping the returned state. Otherwise that state
     * is applied back, the container is dropped, the background is restored or set to
     * colorPrimary, and the inset listeners are installed again.
     */
    private fun updateStatusBarColor() {
        val shouldSetTransparent = containerEnabled && fullscreenContainer != null

        if (shouldSetTransparent) {
            // Preserve current background color if it's a ColorDrawable
            savedStatusBarColor = (binding.homeContainer.background as? ColorDrawable)?.color
            // The !! relies on the non-null check in shouldSetTransparent just above.
            windowInsetsHandle = captureAndEnableEdgeToEdge(this, fullscreenContainer!!)
        } else {
            windowInsetsHandle?.let { applySystemBarsState(this, fullscreenContainer, it) }
            windowInsetsHandle = null
            fullscreenContainer = null

            // The window stays edge-to-edge in normal mode too; applyInsets then adds the
            // status-bar and navigation-bar spacing itself.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            binding.homeContainer.fitsSystemWindows = false
            // Restore the saved background color, or fallback to primary
            val restoredColor = savedStatusBarColor ?: resources.getColor(R.color.colorPrimary, null)

            binding.homeContainer.setBackgroundColor(restoredColor)
            savedStatusBarColor = null
            applyInsets()
        }
    }

    /**
     * Scoped to this activity through ViewModelProvider, so the same instance comes back across
     * configuration changes.
     */
    private fun createHomeViewModel(): HomeViewModel {
        return ViewModelProvider(this, homeViewModelFactory)
            .get(HomeViewModel::class.java)
    }

    private fun createResumeReadingViewModel(): ResumeReadingViewModel {
        return ViewModelProvider(this, resumeReadingViewModelFactory)
            .get(ResumeReadingViewModel::class.java)
    }

    /**
     * Cancels the overlay collector and detaches the overlay root from home_rootLayout;
     * overlayBinding itself is kept.
     */
    private fun removeFeedView() {
        feedJob?.cancel()
        overlayBinding?.root?.let { view ->
            (findViewById<ViewGroup>(R.id.home_rootLayout)).removeView(view)
        }

    }

    /**
     * Called from updateStatusBarColor whenever normal mode is applied. The root listener returns
     * the insets unchanged so the content container's listener still receives them.
     */
    private fun applyInsets() {

        // Apply inset to main root
        ViewCompat.setOnApplyWindowInsetsListener(binding.homeContainer) { view, insets ->
            val insetTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // Apply top padding
            view.setPadding(0, insetTop, 0, 0)
            // Apply top padding
            binding.contentBinding.appBar.appBarLayout.setPadding(0, insetTop, 0, 0)

            // Pass the insets down the tree
            insets
        }

        // Apply inset to bottom nav
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentBinding.homeContentContainer) { _, insets ->

            bottomBarOffset.value = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom + resources.getDimensionPixelSize(R.dimen.new_tab_bar_bottom_margin_without_navigation_bar_height)
            // Bottom margin is the navigation-bar inset plus
            // new_tab_bar_bottom_margin_without_navigation_bar_height; with a 48 px inset and a 16
            // px dimension, the bar sits 64 px up and bottomBarOffset holds 64.
            binding.contentBinding.bottomNavigation.layoutParams = (binding.contentBinding.bottomNavigation.layoutParams as ViewGroup.MarginLayoutParams).apply { bottomMargin = bottomBarOffset.value }
            // Consumed so the insets go no further down from homeContentContainer.
            WindowInsetsCompat.CONSUMED
        }

        applyWindowInsetsPadding(binding.contentBinding.homeStandaloneStoryContainer)
        applyWindowInsetsPadding(binding.contentBinding.homeCardContainer)
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    /**
     * Each Listener call injects the given object with this activity's dispatching injector.
     */
    override fun getListener(): Listener = Listener { dispatchingAndroidInjector.inject(it) }

    override fun component(): ActivityComponent {
        return tordenoHomeActivitySubcomponent
    }

    /**
     * Chooses the navigation action and screen section from the event's origin. FEED_MAIN and
     * FEED_CONTEXTUAL have their own actions and every other origin uses the menu-feed action.
     * MENU, MORE_SECTIONS and DEEPLINK are tagged SECTION, the rest CONTEXTUAL_NEWS_FEED.
     */
    fun openContextualFeed(event: OpenContextualFeedAction) {
        when (event.screenOrigin) {
            OpenContextualFeedAction.ScreenOrigin.FEED_MAIN -> {
                navigateToFeed(
                    R.id.action_newsFeedFragment_to_contextualNewsFeedFragment,
                    event,
                    ScreenSection.CONTEXTUAL_NEWS_FEED
                )
            }

            OpenContextualFeedAction.ScreenOrigin.FEED_CONTEXTUAL -> navigateToFeed(
                R.id.action_navigation_contextual_newsfeed_self,
                event,
                ScreenSection.CONTEXTUAL_NEWS_FEED
            )

            OpenContextualFeedAction.ScreenOrigin.MENU -> navigateToFeed(
                R.id.action_navigation_MenuFeedFragment_to_ContextualNewsFeedFragment,
                event,
                ScreenSection.SECTION
            )

            OpenContextualFeedAction.ScreenOrigin.FEED_SECTION -> navigateToFeed(
                R.id.action_navigation_MenuFeedFragment_to_ContextualNewsFeedFragment,
                event,
                ScreenSection.CONTEXTUAL_NEWS_FEED
            )

            OpenContextualFeedAction.ScreenOrigin.MORE_SECTIONS -> {
                navigateToFeed(
                    R.id.action_navigation_MenuFeedFragment_to_ContextualNewsFeedFragment,
                    event,
                    ScreenSection.SECTION
                )
            }

            OpenContextualFeedAction.ScreenOrigin.DEEPLINK -> {
                navigateToFeed(
                    R.id.action_navigation_MenuFeedFragment_to_ContextualNewsFeedFragment,
                    event,
                    ScreenSection.SECTION
                )
            }
        }}

    /**
     * The host fragment is looked up at once, and the cast throws if it is absent. Navigation
     * itself is posted to the main dispatcher inside lifecycleScope, so it does not run after the
     * activity is destroyed.
     */
    private fun navigateToFeed(
        navigationAction: Int,
        event: OpenContextualFeedAction,
        feedTypeEnum: ScreenSection
    ) {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        // Navigate on the main thread
        lifecycleScope.launch(Dispatchers.Main) {
            OpenContextualFeed(navHostFragment, navigationAction, event, feedTypeEnum).open()
        }

    }

    /**
     * Turning fullscreen on without a container keeps any earlier container; if none was ever
     * given, updateStatusBarColor finds it null and stays in normal mode. Turning it off always
     * restores normal mode.
     */
    override fun setFullscreen(status: Boolean, givenContainer: View?) {
        if (status) {
            containerEnabled = true
            if(givenContainer != null) fullscreenContainer = givenContainer
        } else {
            containerEnabled = false
        }

        updateStatusBarColor()

    }

    /**
     * Builds the login UI configuration with the subtitle and the slide-up and slide-down
     * animations, then starts it through loginLauncher, whose callback handles the result.
     */
    override fun launchLogin(entrySource: EntrySource) {
        val subtitle = getString(R.string.login_subtitle)
        val config =
            LoginUIConfiguration(
                subtitle,
                R.anim.slide_in_up,
                R.anim.slide_out_down,
                false,
                1
            )
        val intent = createLoginIntent(config, entrySource)
        loginLauncher.launch(intent)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the navigation pop animations replace the default exit
        // transition.
        ActivityNavigator.applyPopAnimationsToPendingTransition(this)
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing instance to the top and delivers the intent
     * through onNewIntent instead of creating a new one. The action is passed to the link handler
     * with IgnoredOrigin 800 ms after the start.
     */
    fun restartWithAction(action: Action) {
        val intent = Intent(this, HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        lifecycleScope.launch {
            startActivity(intent)
            delay(800)
            actionDelegate.handleAction(LinkOrigin.IgnoredOrigin, action)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so injected fields exist when restored fragments
        // attach.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        isAlive = true
        // Ads SDK initialisation is launched on Dispatchers.Default so it does not hold up
        // onCreate.
        lifecycleScope.launch(Dispatchers.Default) {
            MobileAds.initialize(this@HomeActivity) { Logger.debug("MobileAds initialized: $it") }
        }
        // The view model is created before the back callback, the navigation listener and the
        // Compose content, all of which use it.
        homeActivityViewModel = createHomeViewModel()
        homeController.observeAppEvents(savedInstanceState)
        binding = HomeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        registerBackCallback()

        // On API 36 and above, normal mode is applied at start. containerEnabled is false here, so
        // this restores the background and installs applyInsets; below 36, those listeners are
        // installed only once setFullscreen is called.
        if (Build.VERSION.SDK_INT >= 36) updateStatusBarColor()

        setupNavigation()
        videoFullscreenController.initViews()
        switchInfoController.start()
        enablePushNotifications()
        inAppMessageManager.setCustomInAppMessageManagerListener(inAppMessageManagerListener)
        // homeActivityDirector.flush runs only when the activity is recreated from saved state.
        if (savedInstanceState != null) {
            homeActivityDirector.flush()
        }
        val resumeViewModel = this@HomeActivity.createResumeReadingViewModel()

        binding.contentBinding.homeComposeView.setContent {
            HomeComposeContent(
                homeActivityViewModel,
                resumeViewModel,
                snackbarController,
                bottomNavigationViewController,
                bottomBarOffset
            )
        }

        // The tab bar reads the sticky and tab-bar flags from the view model state and the shared
        // snackbar state, and recomposes when either changes.
        binding.contentBinding.navigationComposeView.setContent {
            val uiState = homeActivityViewModel.state.collectAsState()
            val snackbarState by snackbarController.sharedState.collectAsState()
            HomeTabBar(
                uiState.value.isStickyVisible,
                uiState.value.isTabBarVisible,
                homeActivityViewModel.stickyItems,
                homeActivityViewModel::launchCardRedirect,
                homeActivityViewModel::stopAndClose,
                homeActivityViewModel::onStickyShown,
                snackbarState,
                snackbarController::dismissErrorSnackBar,
                Modifier.fillMaxWidth()
            )
        }
        Logger.info("HomeActivity created")

        binding.contentBinding.loadingComposeView.setContent {
            val uiState by loadingService.state.collectAsState()
            LoadingAlertDialog(uiState)
        }

        // While STARTED, every state emission re-evaluates bottom bar visibility; collection stops
        // on stop and starts again on start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                homeActivityViewModel.state.collect { updateBottomNavigationVisibility(it) }
            }
        }

        generalNotificationService.start()
    }

    /**
     * isAlive is cleared before the controllers are disposed.
     */
    override fun onDestroy() {
        isAlive = false
        customerEngagementService.flushData()
        homeController.dispose()
        switchInfoController.dispose()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so the deeplink handling in the onResume that follows reads it
        // instead of the launch intent.
        setIntent(intent)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Video controller state is restored from the Bundle written in onSaveInstanceState.
        videoFullscreenController.restoreState(savedInstanceState)
    }

    /**
     * Runs on every resume, so each step repeats: deeplink handling from the current intent,
     * rebuilding or removing the overlay, reattaching the video controller and the consent prompt.
     */
    override fun onResume() {
        super.onResume()
        remoteConfigurationService.fetchAndActivate(this)
        lifecycleScope.launch(Dispatchers.Default) {
            refreshOnResume()
        }

        AppOpenTrackerHolder.reset()

        // Deeplink handling and clearing the startup flag are skipped when the activity is already
        // finishing.
        if (!isFinishing) {
            urlController.handleDeeplink(
                LinkOrigin.IgnoredOrigin,
                intent,
                false
            )
            StartupActivity.setStartupInProgress(false)
        }

        // The overlay is built only after onboarding has been shown; otherwise any earlier overlay
        // is removed.
        if (preferenceService.hasOnboardingBeenDisplayed()) {
            startCollectingEvents()
        } else {
            removeFeedView()
        }

        videoFullscreenController.reattachVideoController()

        handleConsentPrompt()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        homeController.saveState(outState)
        videoFullscreenController.saveState(outState)
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)

        return navController.navigateUp()
    }

    /**
     * Removes any previous overlay from its parent before inflating a fresh one into the content
     * root, so repeated resumes do not stack overlays, and replaces the previous collector.
     */
    private fun startCollectingEvents() {
        overlayBinding?.root?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlayBinding = HomeOverlayBinding.inflate(layoutInflater, binding.contentBinding.root, true)
        feedJob?.cancel()
        // collectLatest cancels a binding still in progress when any of the three flows emits
        // again; nothing is bound while overlayBinding is null.
        feedJob = lifecycleScope.launch {
            val overlayState = HomeOverlayState(this@HomeActivity)
            // Render the overlay whenever any of its three sources changes
            combine(overlayState.appInfoFlow, overlayState.feedInfoFlow, overlayState.snowPlowInfoFlow) { header, body, footer ->
                Triple(header, body, footer)
            }.collectLatest { content ->
                overlayBinding?.let { HomeActivityBinder(this@HomeActivity).bindAndInvoke(content) }
            }
        }
    }

    /**
     * Initialises the consent SDK only when it is enabled, and registers this activity as listener
     * only for intents without an action.
     */
    private fun handleConsentPrompt() {
        if (consentProvider.isSdkEnabled()) {
            consentProvider.initializeSdk(application)
            if (intent.action == null) {
                consentProvider.registerConsentListener(this)
            }
        }
    }

  /**
   * Packs the contextual feed arguments into a Bundle and navigates with the given action id.
   */
  class OpenContextualFeed(
      private val fragment: NavHostFragment,
      @IdRes private val destinationId: Int,
      private val action: OpenContextualFeedAction,
      private val screenSection: ScreenSection,
  ) {

    fun open() {
      val navigationController = fragment.navController

      // The two colour keys are added only when the event carries them, so the destination must
      // handle their absence; the other four keys are always written.
      val params = Bundle().apply {
        putString("feed-url", action.contextualFeedUrl)
        putParcelable("feed-title", action.contextualFeedTitle)
        action.headlineBgColor?.let { putInt("feed-title-bg-color", it) }
        action.headlineDarkBgColor?.let { putInt("feed-title-dark-bg-color", it) }
        putSerializable("feed-type", screenSection)
        putSerializable("feed-id", action.contextualFeedId)
      }
      navigationController.navigate(
          destinationId,
          params
      )
    }
  }
}
