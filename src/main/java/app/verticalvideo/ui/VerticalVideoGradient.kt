/*
 * Draws a full-width box shaded from transparent at the top to opaque black at the bottom, with
 * the caller's content placed inside it.
 */
package app.verticalvideo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.player3.defaultDimensionsProvider

@Composable
fun VerticalVideoGradient(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val dimensions = defaultDimensionsProvider.current
    // The bottom navigation-bar inset is added to the height so the dark end reaches beneath the
    // bar, e.g. 200dp plus a 48dp inset gives 248dp.
    val navigationBarsPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

    // Each stop's alpha equals its offset (0.15 at 0.15, 0.5 at 0.5), so the darkening grows
    // evenly from top to bottom.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensions.gradientBoxHeight + navigationBarsPadding)
            .background(
                brush = Brush.verticalGradient(
                    colorStops = *arrayOf(
                        0f to Color.Black.copy(alpha = 0f),
                        0.15f to Color.Black.copy(alpha = 0.15f),
                        0.5f to Color.Black.copy(alpha = 0.5f),
                        1f to Color.Black
                    )
                )
            )
    ) {
        content()
    }
}
