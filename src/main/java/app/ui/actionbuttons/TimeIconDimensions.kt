/*
 * Holds the size, padding, icon-to-text gap and text size for a time icon.
 */
package app.ui.actionbuttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

data class TimeIconDimensions(val timeIconSize: Dp, val timeIconPadding: PaddingValues, val timeIconToTextSpacing: Dp, val timeTextSize: TextUnit)
