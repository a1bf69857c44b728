/*
 * Lists the footer icon kinds; only the New kind carries state, an indicator alpha and blinking
 * flag.
 */
package app.footer

sealed interface FooterIcon {
    data class New(val indicatorAlpha: Float, val isBlinking: Boolean) : FooterIcon {
        companion object
    }
    data object Published : FooterIcon
    data object ReadingTime : FooterIcon
    data object Updated : FooterIcon
}
