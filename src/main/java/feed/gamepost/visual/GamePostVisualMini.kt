/*
 * Draws a clickable, elevated, rounded card with a fixed 2.75 width-to-height ratio. It holds a
 * text label filling the left and a progress indicator at the right, both centred vertically, with
 * an optional gradient behind them.
 */
package feed.gamepost.visual

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.factory2.maybeSelectableTextObject
import app.module.assembly.applyGradientIfPresent
import androidx.compose.material.ExperimentalMaterialApi
import app.style.GradientModel
import app.textobject.TextObjectModel
import app.ui.progress.GameProgressIndicator

/**
 * Compose implementation for the mini-style game post visual.
 *
 * @param visualLabel The game's label shown on the left.
 * @param progress The game's current progress value.
 * @param gradientModel If provided, a gradient will be applied when required.
 * @param onClick Called when the game is clicked.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GamePostVisualMini(
    visualLabel: TextObjectModel,
    progress: Float,
    gradientModel: GradientModel?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Padding, corner radius, elevation and indicator size all come from this composition local
    // rather than from parameters.
    val dimensions = LocalDimensions.current

    // The whole card is one click target. Height follows width, so a 330dp-wide card is 330 / 2.75
    // = 120dp tall.
    Surface(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(2.75f),
        shape = RoundedCornerShape(dimensions.cornerRadius),
        elevation = dimensions.elevation,
    ) {
        val containerPadding = dimensions.containerPadding
        // The gradient modifier comes before padding, so it gets the Row's full bounds rather than
        // the inset area; only horizontal padding is set.
        Row(
            modifier = Modifier
                .applyGradientIfPresent(gradientModel)
                .padding(
                    start = containerPadding,
                    end = containerPadding,
                ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Weight 1 gives the label all the width the indicator leaves, pushing the indicator
            // to the row's end; CenterVertically overrides the Row's Top alignment for it.
            maybeSelectableTextObject(
                visualLabel,
                textModifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
            )
            // Also centred vertically, sized from the same dimensions as the card.
            GameProgressIndicator(
                progress = progress,
                modifier = Modifier.align(Alignment.CenterVertically),
                size = dimensions.progressSize
            )
        }
    }
}
