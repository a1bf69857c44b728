package app.ui.actionbuttons

import androidx.compose.ui.unit.Dp

/**
 * Sizes of the share and bookmark buttons: each icon, and the gap before the bookmark button.
 */
data class ActionButtonsDimensions(val iconSize: Dp, val spacing: Dp)
