package app.home

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import ca.brideria.android.lapressemobile.R

/**
 * Opens the article search screen in the home screen's navigation.
 */
class ArticleSearchNavigationController(private val activity: FragmentActivity) {

    fun navigate() {
        val navHostFragment =
            activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHostFragment.navController.navigate(R.id.fragment_search)
    }
}
