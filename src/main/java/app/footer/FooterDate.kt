/*
 * Pairs a footer's time text with the icon shown next to it.
 */
package app.footer

data class FooterDate(val time: String, val icon: FooterIcon) {
    companion object
}
