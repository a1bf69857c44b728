package support

/**
 * Destinations of the login navigation graph.
 */
object SupportDestination {
    /** The main login screen, with the provider buttons. */
    val LOGIN: Int = R.id.login_start
}
