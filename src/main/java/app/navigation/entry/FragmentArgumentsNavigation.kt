package app.navigation.entry

import androidx.navigation.NavController

/**
 * Follows the navigation action that [directions] names, with its arguments.
 */
fun NavController.navigate(directions: FragmentArguments) = navigate(directions.position, directions.arguments)
