/*
 * Returns the dark style when a dark theme is requested and a dark style exists; otherwise returns
 * the default style.
 */
package feed.viewholder

import adholder.AdObjectModel
import app.style.StyleModel

fun AdObjectModel.findPreferredItem(darkTheme: Boolean): StyleModel {
    val darkthemeItem = darkStyle
    return if (darkTheme && darkthemeItem != null) {
        darkthemeItem
    } else {
        style
    }
}
