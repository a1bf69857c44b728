package app.support

/**
 * Backgrounds of the login's continue button.
 */
object CtaBackgrounds {
    val enabled: Int = R.drawable.button_continue_enabled
    val disabled: Int = R.drawable.button_continue_disabled
}
