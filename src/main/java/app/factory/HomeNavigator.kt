/*
 * Implements AppNavigator by turning each open request into a navigation call on one activity. The
 * activity is held only weakly, so every method first fetches it and quietly does nothing once it
 * is gone. Most methods drive the NavController of the nav_host_fragment container and pass their
 * arguments in a bundle, while openHome and openGameArchives start activities directly. The
 * profile-bound methods emit emitProfileStarted on the event bus before navigating, and the
 * notification methods first ask the feature flag checker.
 */
package app.factory

import android.content.Context
import android.content.Intent

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

import ca.brideria.android.lapressemobile.R

import seltevia.SelteViaFilter

import java.lang.ref.WeakReference

import androidx.navigation.Navigation
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavOptions

import jalvero.tordeno.app.home.HomeActivity
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.OpenContextualFeedAction
import jalvero.tordeno.game.ui.archives.GameArchivesActivity

import routing.AppNavigator

import showcase.FeatureFlagChecker

class HomeNavigator(
    activity: FragmentActivity,
    private val navigationDirector: AppEventBus,
    private val remoteConfigurationValuesHelper: FeatureFlagChecker
) : AppNavigator {
    /**
     * Held weakly so the navigator does not keep the activity from being garbage collected; get()
     * then returns null, which is why each method checks it first.
     */
    private val activityRef = WeakReference(activity)

    override fun openHome() {
        val activity = activityRef.get() ?: return
        // NEW_TASK together with CLEAR_TASK clears the existing task and makes HomeActivity its
        // new root; REORDER_TO_FRONT is added alongside them.
        val extras = ActivityNavigator.Extras.Builder()
            .addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            )
            .build()

        // ActivityNavigator builds a one-off activity destination whose intent targets
        // HomeActivity, launched with no arguments or NavOptions and only the flags above.
        with(ActivityNavigator(activity)) {
            navigate(createDestination().setIntent(Intent(activity, HomeActivity::class.java)), null, null, extras)
        }
    }

    override fun openNewsfeed() {
        // Pops the back stack up to and including any existing newsfeed entry, so repeated calls
        // leave one newsfeed entry instead of stacking copies.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.navigation_newsfeed, true)
            .build()
        activityRef.get()?.let { activity ->
            Navigation.findNavController(activity, R.id.nav_host_fragment)
                ?.navigate(R.id.navigation_newsfeed, null, navOptions)
        }
    }

    override fun openGames() {
        activityRef.get()?.let { activity ->
            Navigation.findNavController(activity, R.id.nav_host_fragment)
                ?.navigate(R.id.navigation_space_games)
        }
    }

    override fun openSettings() {
        activityRef.get()?.let { activity ->
            Navigation.findNavController(activity, R.id.nav_host_fragment)?.let { navController ->
                navigationDirector.emitProfileStarted()
                // The event is emitted before navigate is called, and only once a NavController
                // has been obtained.
                navController.navigate(
                    R.id.profile_activity,
                    bundleOf("goToSettings" to true)
                )
            }
        }
    }

    /**
     * Navigates by an action id, which the NavController resolves from the current destination,
     * whereas openSectionMenu targets the space menu destination id directly.
     */
    override fun openSpaceMenu(openWithDeeplink: Boolean) {
        activityRef.get()?.let { activity ->
            Navigation.findNavController(activity, R.id.nav_host_fragment)?.navigate(
                R.id.action_navigation_newsfeed_to_navigation_space_menu,
                bundleOf("openWithDeeplink" to openWithDeeplink)
            )
        }
    }

    override fun openBookmarks() {
        activityRef.get()?.let { activity ->
            Navigation.findNavController(activity, R.id.nav_host_fragment)
                ?.navigate(R.id.navigation_space_bookmarks)
        }
    }

    /**
     * openWithDeeplink is always true here; bundleOf throws IllegalArgumentException if
     * screenOrigin is not a type a Bundle can hold.
     */
    override fun openSectionMenu(sectionId: String, screenOrigin: OpenContextualFeedAction.ScreenOrigin) {
        activityRef.get()?.let { activity ->
            Navigation.findNavController(
                activity,
                R.id.nav_host_fragment
            )?.navigate(
                R.id.navigation_space_menu,
                bundleOf(
                    "sectionId" to sectionId,
                    "openWithDeeplink" to true,
                    "screenOrigin" to screenOrigin
                )
            )
        }
    }

    /**
     * Same destination as openGames, with carouselId added as an argument.
     */
    override fun openGamesCarousel(carouselId: String) {
        activityRef.get()?.let { activity ->
            Navigation.findNavController(
                activity,
                R.id.nav_host_fragment
            )?.navigate(
                R.id.navigation_space_games,
                bundleOf("carouselId" to carouselId)
            )
        }
    }

    override fun openProfile() {
        activityRef.get()?.let { activity ->
            Navigation.findNavController(activity, R.id.nav_host_fragment)?.let { navController ->
                navigationDirector.emitProfileStarted()
                // Same flow as openSettings but with no arguments, so the profile screen opens at
                // its default.
                navController.navigate(R.id.profile_activity)
            }
        }
    }

    override fun openNotificationCenter() {
        // With the flag off nothing happens at all, including no emitProfileStarted event.
        if (remoteConfigurationValuesHelper.isNotificationsEnabled()) {
            activityRef.get()?.let { activity ->
                Navigation.findNavController(activity, R.id.nav_host_fragment)?.let { navController ->
                    navigationDirector.emitProfileStarted()
                    navController.navigate(
                        R.id.profile_activity,
                        bundleOf(
                            "goToNotificationCenter" to true,
                        )
                    )
                }
            }
        }
    }

    override fun openNotificationCategory(categoryID: String) {
        if (remoteConfigurationValuesHelper.isNotificationsEnabled()) {
            activityRef.get()?.let { activity ->
                Navigation.findNavController(activity, R.id.nav_host_fragment)?.let { navController ->
                    navigationDirector.emitProfileStarted()
                    // Same as openNotificationCenter, plus categoryId so a specific category can
                    // be targeted.
                    navController.navigate(
                        R.id.profile_activity,
                        bundleOf(
                            "goToNotificationCenter" to true,
                            "categoryId" to categoryID
                        )
                    )
                }
            }
        }
    }

    /**
     * Same destination as openShowcase, with carouselId added as an argument.
     */
    override fun openShowcaseCarousel(carouselId: String) {
        activityRef.get()?.let { activity ->
            Navigation.findNavController(activity, R.id.nav_host_fragment)?.navigate(
                R.id.navigation_space_showcase,
                bundleOf("carouselId" to carouselId)
            )
        }
    }

    override fun openShowcase() {
        activityRef.get()?.let { activity ->
            Navigation.findNavController(activity, R.id.nav_host_fragment)
                ?.navigate(R.id.navigation_space_showcase)
        }
    }

    override fun openGameArchives(gameType: String, gameProgress: String) {
        // gameProgress arrives as an id string and is mapped through SelteViaFilter.fromId before
        // being put into the intent.
        val context: Context? = activityRef.get()
        context?.let { ctx ->
            val intent = GameArchivesActivity.createIntent(
                ctx, gameType, SelteViaFilter.fromId(gameProgress)
            )
            activityRef.get()?.startActivity(intent)
        }
    }

    /**
     * Goes back as the system back button does: the current destination is popped, or the
     * activity closes.
     */
    fun goBack() {
        activityRef.get()?.onBackPressedDispatcher?.onBackPressed()
    }
}
