/*
 * Shows the profile screen inside a navigation host and, on creation, may jump straight to the
 * notification center or settings based on boolean intent extras. Injection happens before
 * super.onCreate; then the layout, toolbar, close button and a Compose loading dialog are wired up
 * before the extras are handled. Each handled extra is removed from the intent after navigating,
 * so a later pass over the same intent does not navigate again. The lifecycle callbacks report the
 * profile start on the event bus, resume image loading and recheck notification settings, while
 * custom transitions slide the screen up on open and down on finish.
 */
package jalvero.tordeno.app.profile.screen

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.navigation.fragment.NavHostFragment
import app.analytics2.BaseActivity
import app.analytics2.EntrySource
import app.deeplink3.AppOpenTracker
import app.ui.dialog.LoadingAlertDialog
import usecase.UserMetaDataContextUseCase
import ca.brideria.android.lapressemobile.R
import com.bumptech.glide.Glide
import com.okta.oidc.clients.web.WebAuthClient
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import jalvero.tordeno.app.admin.AdminActivity
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.service.LoadingState

/**
 * Hosts the profile screen logic and navigation
 */
class ProfileActivity : BaseActivity(), HasAndroidInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var navigationDirector: AppEventBus

    @Inject
    lateinit var sessionManager: AppOpenTracker

    @Inject
    lateinit var webAuthClient: WebAuthClient

    @Inject
    lateinit var loadingService: LoadingState

    @Inject
    lateinit var systemNotificationSettingsChangedUseCase: UserMetaDataContextUseCase

    /**
     * Set at the end of onCreate; onResume relies on it being assigned, since hide is called on it
     * without a check.
     */
    private lateinit var networkProgress: ContentLoadingProgressBar

    companion object {
        @Composable
        private fun ProfileContent(activity: ProfileActivity) {
            // Collecting the shared loading state recomposes the dialog whenever the service
            // changes the flag, so anything updating loadingService drives this overlay.
            val loading by activity.loadingService.state.collectAsState()
            LoadingAlertDialog(showDialog = loading)
        }

        private fun applyWindowInsets(
            activity: ProfileActivity,
            view: View,
            insets: WindowInsetsCompat,
        ): WindowInsetsCompat {
            view.setBackgroundColor(activity.resources.getColor(R.color.colorPrimary, null))
            val statusBarBounds = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.setPadding(0, statusBarBounds.top, 0, 0)
            // Insets are returned unconsumed, so child views still receive them after the root has
            // taken the status bar height as its top padding.
            return insets
        }

        private fun closeOnClick(
            activity: ProfileActivity,
            view: View,
        ) {
            // The clicked view is ignored; closing goes through the back press so it follows the
            // same path as the system back action.
            activity.onBackPressed()
        }
    }

    private fun handleIntentExtras() {
        if (intent.getBooleanExtra("goToNotificationCenter", false)) {
            openNotificationCenter()
        }
        if (intent.getBooleanExtra("goToSettings", false)) {
            openSettings()
        }
    }

    private fun openNotificationCenter() {
        val navHostFragment =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)
        val navController = navHostFragment?.navController
        val extras = Bundle()
        extras.putBoolean("showCloseButton", true)
        // Example: categoryId "abc" puts id "abc" in the arguments and reports "abc" to the bus; a
        // missing or empty value adds no id and reports "notification_center".
        val screenId = intent.getStringExtra("categoryId")
        if (!screenId.isNullOrEmpty()) {
            extras.putString("id", screenId)
            // Removed once consumed, like the flags, so the same category is not reopened if the
            // intent is read again.
            intent.removeExtra("categoryId")
        }
        val screenIdForSession = if (screenId.isNullOrEmpty()) "notification_center" else screenId
        navigationDirector.emitNotificationCenterOpened(screenIdForSession, EntrySource.DEEPLINK)
        navController?.navigate(R.id.action_profileFragment_to_notificationCenterFragment, extras)
        intent.removeExtra("goToNotificationCenter")
    }

    private fun openSettings() {
        val navHostFragment =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)
        val navController = navHostFragment?.navController
        navController?.navigate(R.id.action_profileFragment_to_settingsFragment)
        intent.removeExtra("goToSettings")
    }

    fun openAdmin() {
        openAdminActivity()
    }

    private fun openAdminActivity() {
        val intent = Intent(this, AdminActivity::class.java)
        startActivity(intent)
    }

    /**
     * Fragments hosted here are injected through this dispatching injector, which is why the
     * activity implements HasAndroidInjector.
     */
    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must precede super.onCreate, since restored fragments may ask the activity for
        // injection during it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation)

        setContentView(R.layout.profile_activity)

        // Only from API level 36 does the root stop fitting system windows; instead it takes the
        // primary color and pads itself by the status bar height.
        if (Build.VERSION.SDK_INT >= 36) {
            val profileRoot = findViewById<ConstraintLayout>(R.id.profile_root)
            profileRoot.fitsSystemWindows = false
            ViewCompat.setOnApplyWindowInsetsListener(profileRoot) { view: View, insets: WindowInsetsCompat ->
                applyWindowInsets(this, view, insets)
            }
        }

        setSupportActionBar(findViewById<Toolbar>(R.id.profile_toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)

        findViewById<View>(R.id.profile_toolbar_close_button).setOnClickListener { closeOnClick(this, it) }

        findViewById<ComposeView>(R.id.loading_compose_view).setContent { ProfileContent(this) }

        // Runs after setContentView, because navigation needs the nav_host_fragment from the
        // inflated layout; if that fragment is missing, navController is null and navigation is
        // silently skipped.
        handleIntentExtras()

        networkProgress = findViewById(R.id.network_progress)
    }

    override fun onStart() {
        super.onStart()
        navigationDirector.emitProfileStarted()

        val requestManager = Glide.with(this)
        // Resumes Glide requests tied to this activity each time it becomes visible.
        requestManager.resumeRequests()
    }

    override fun onResume() {
        super.onResume()

        networkProgress.hide()

        // Called on every resume, not only on creation.
        systemNotificationSettingsChangedUseCase.checkSettingsChanged()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the slide-down exit animation replaces the default one,
        // mirroring the slide-up used in onCreate.
        overridePendingTransition(0, R.anim.slide_out_down)
    }
}
