package bottombar

import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions

/**
 * Opens the tab whose menu item id is its destination, as the bottom navigation does: one copy on
 * top, the back stack popped to the graph's start with each tab's state saved and restored.
 */
fun navigateToMenuItem(navController: NavController, @IdRes itemId: Int) {
    val options = NavOptions.Builder()
        .setLaunchSingleTop(true)
        .setRestoreState(true)
        .setPopUpTo(navController.graph.findStartDestination().id, inclusive = false, saveState = true)
        .build()
    navController.navigate(itemId, null, options)
}
