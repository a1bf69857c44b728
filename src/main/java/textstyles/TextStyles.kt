package textstyles

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle

/**
 * The style with the font's extra top and bottom padding left out, so text lines up with the
 * views beside it.
 */
fun TextStyle.adjusted(): TextStyle = copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
