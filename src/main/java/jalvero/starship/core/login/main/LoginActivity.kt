/*
 * Hosts the login navigation graph in a light-mode window and returns the launcher's source to the
 * caller when the login completes. The launch extras come from createArguments and set the
 * orientation, animations, full-screen mode, subtitle and source. onCreate reads them in the order
 * the window requires, then navigates once to the main login page with a success state. Back
 * presses move up the graph until the start destination, where the activity finishes. returnResult
 * sends the source back with RESULT_OK and then finishes through the overridden finish, which
 * plays the exit animation.
 */
package jalvero.starship.core.login.main

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import app.support.LoginState.LoginStateSuccess
import login.R
import app.login3.LoginUIConfiguration
import java.io.Serializable

/**
 * The activity holding the login fragment.
 */
class LoginActivity : AppCompatActivity() {

    /**
     * Set in the initializer, so the night mode is already fixed before onCreate inflates any
     * view.
     */
    init {
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
    }

    /**
     * A value of 0 means no animation; each of these four fields keeps its default when the intent
     * carries no extras.
     */
    private var enterAnimation = 0
    private var exitAnimation = 0
    private var fullScreen = false
    private var source: Serializable? = null

    override fun finish() {
        super.finish()
        // Called after super.finish so the exit animation applies to this closing window; the 0
        // enter resource leaves the revealed activity unanimated.
        overridePendingTransition(0, exitAnimation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate; when the extra is absent the activity follows the full
        // sensor.
        requestedOrientation = intent.getIntExtra(BUNDLE_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR)

        super.onCreate(savedInstanceState)
        // A window feature has to be requested before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        readIntentExtras()
        // readIntentExtras must run first, or enterAnimation is still 0; login_hold is the
        // animation used for the activity underneath.
        overridePendingTransition(enterAnimation, R.anim.login_hold)
        applyFullScreen()
        setContentView(R.layout.activity_login)
        setFinishOnTouchOutside(false)

        // Only from API 36: the container stops fitting system windows, and an inset view is sized
        // instead. For example, a top system-bar inset of 24 px gives the view a height of 24 px.
        if (Build.VERSION.SDK_INT >= 36) {
            findViewById<FragmentContainerView>(R.id.login_nav_host).apply {
                fitsSystemWindows = false

                // Sizes the insets view to the height of the top system bars.
                ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                    val insetsView = this@LoginActivity.findViewById<View>(R.id.login_insets_view)
                    insetsView?.isVisible = true
                    insetsView?.layoutParams = LinearLayout.LayoutParams(
                        /* width = */ LinearLayout.LayoutParams.MATCH_PARENT,
                        /* height = */ insets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
                    )
                    // Returning the insets unchanged lets them keep propagating to child views.
                    insets
                }
            }
        }


        // The source is forwarded back with the result.
        source = intent.getSerializableExtra(BUNDLE_SOURCE)

        // A missing subtitle becomes an empty string, which MainLoginFragment later shows as no
        // subtitle.
        val subtitle = intent.getStringExtra(BUNDLE_SUBTITLE).orEmpty()
        val host = supportFragmentManager.findFragmentById(R.id.login_nav_host) as NavHostFragment
        // Skipped on recreation because the navigation controller restores its own back stack, so
        // navigating again would stack a second main page. Passing LoginStateSuccess makes the
        // close button an icon.
        if (savedInstanceState == null) host.navController.navigate(
            /* resId = */ R.id.action_login_to_main,
            /* args = */ MainLoginFragment.createArgs(subtitle, LoginStateSuccess).toBundle()
        )

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val navController = this@LoginActivity.findNavController(R.id.login_nav_host)
                    // At the start destination there is nothing to pop, so the activity finishes
                    // and plays its exit animation.
                    if (navController.currentDestination?.id == R.id.login_start) {
                        finish()
                    } else {
                        navController.navigateUp()
                    }
                }
            }
        )
    }

    /**
     * Retrieves the values defined in the intent bundle.
     */
    private fun readIntentExtras() {
        // With no extras at all, every field keeps its default.
        intent.extras?.apply {
            enterAnimation = getInt(BUNDLE_ENTER_ANIMATION, 0)
            exitAnimation = getInt(BUNDLE_EXIT_ANIMATION, 0)
            fullScreen = getBoolean(BUNDLE_IS_FULL_SCREEN, false)
        }
    }

    /**
     * Applies full screen if requested.
     */
    private fun applyFullScreen() {
        // The sticky immersive flags hide both the status bar and the navigation bar, and apply
        // only when full screen was requested.
        if (fullScreen) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    /**
     * Returns the result to the parent activity.
     */
    fun returnResult() {
        // Returns the result back to the activity which invoked the login.
        intent.putExtra(BUNDLE_SOURCE, source)
        // The launching intent itself is returned as result data, so the caller receives its
        // original extras together with the source.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object Launcher {
        // Definitions of the bundle's keys
        private const val BUNDLE_SUBTITLE = "BUNDLE_SUBTITLE"
        private const val BUNDLE_ENTER_ANIMATION = "BUNDLE_ENTER_ANIMATION"
        private const val BUNDLE_EXIT_ANIMATION = "BUNDLE_EXIT_ANIMATION"
        private const val BUNDLE_IS_FULL_SCREEN = "BUNDLE_IS_FULL_SCREEN"
        private const val BUNDLE_ORIENTATION = "BUNDLE_ORIENTATION"
        /**
         * This key is read in onCreate and written again in returnResult, so both sides use the
         * same name.
         */
        private const val BUNDLE_SOURCE = "source"

        /**
         * Creates the arguments needed to launch the [LoginActivity].
         *
         * @param uiConfiguration The UI configurations.
         * @param source The source.
         *
         * @return The bundle of arguments.
         */
        fun createArguments(
            uiConfiguration: LoginUIConfiguration,
            source: Serializable?,
        ): Bundle = bundleOf(
            BUNDLE_SUBTITLE to uiConfiguration.mainPageSubtitle,
            BUNDLE_ENTER_ANIMATION to uiConfiguration.enterAnimation,
            BUNDLE_EXIT_ANIMATION to uiConfiguration.exitAnimation,
            BUNDLE_IS_FULL_SCREEN to uiConfiguration.isFullScreen,
            BUNDLE_ORIENTATION to uiConfiguration.requiredOrientations,
            BUNDLE_SOURCE to source,
        )
    }
}
