package app.analytics2

/**
 * The icon a web post's header draws before its date: the footer's "updated" clock.
 */
object DateIcons {
    val DEFAULT: Int = R.drawable.ic_footer_updated
}
