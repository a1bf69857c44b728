package app.renbera

import androidx.compose.ui.Modifier
import app.feed.postui.PostUiData
import app.module.assembly.applyStyle

/**
 * Draws a post's own style behind it: the dark style in dark mode when the post has one, else its
 * light style; a post with neither keeps the card's background.
 */
fun Modifier.postBackground(isDarkMode: Boolean, uiData: PostUiData): Modifier {
    val style = uiData.darkStyles?.takeIf { isDarkMode } ?: uiData.styles
    return if (style != null) applyStyle(style) else this
}
