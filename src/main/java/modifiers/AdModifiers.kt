package modifiers

import adaptive.AdaptivePadding
import androidx.annotation.ColorInt
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import ca.brideria.android.lapressemobile.BuildConfig

/**
 * The regular padding, or the large one on screens 600 dp wide or more.
 */
fun Modifier.adaptivePadding(padding: AdaptivePadding): Modifier = composed {
    if (LocalConfiguration.current.screenWidthDp >= 600) {
        padding(padding.startLarge, padding.topLarge, padding.endLarge, padding.bottomLarge)
    } else {
        padding(padding.start, padding.top, padding.end, padding.bottom)
    }
}

/**
 * Outlines the element in the given colour in debug builds, to show where its touch area lies.
 */
fun Modifier.highlight(@ColorInt color: Int): Modifier =
    if (BuildConfig.DEBUG) border(1.dp, Color(color)) else this
