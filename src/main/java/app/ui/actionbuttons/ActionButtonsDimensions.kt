package app.ui.actionbuttons

import androidx.compose.ui.unit.Dp

/** The size of a post's action icons and the space between them. */
data class ActionButtonsDimensions(
    val iconSize: Dp,
    val spacing: Dp,
)
