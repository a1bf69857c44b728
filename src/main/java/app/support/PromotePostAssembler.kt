package app.support

/**
 * Animations of the login's success screen.
 */
object PromotePostAssembler {
    /** Played instead of the default one in the dark theme. */
    val darkModeAnimation: Int = R.raw.login_success_dark
}
