/*
 * Holds every spacing, height and corner radius the game home screen uses, as one immutable value.
 * A caller gets either a fixed default set or a set where a few vertical sizes grow with a scale
 * factor. The default set is also the fallback value of the dimensionsState composition local.
 */
package app.game.home

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class GameHomeScreenDimensions(
    val containerVerticalSpace: Dp, val buttonTopSpacing: Dp,
    val buttonCornerRadius: Dp, val buttonHeight: Dp,
    val infoTopSpacing: Dp, val visualHorizontalPadding: Dp,
    val visualCornerRadius: Dp, val gameLobbyButtonTopSpace: Dp,
    val gameProgressionLabelTopSpace: Dp, val gameProgressionLabelHorizontalPadding: Dp,
    val dynamicButtonHeight: Dp, val dynamicButtonTopSpacer: Dp,
    val dynamicButtonRadius: Dp
) {
    companion object {
        /**
         * Only containerVerticalSpace, buttonTopSpacing, buttonHeight and gameLobbyButtonTopSpace
         * scale, each as a fraction times scaleFactor. For example, 400 gives 20, 12, 24 and 24
         * dp. All other fields are fixed, but visualHorizontalPadding (30) and dynamicButtonHeight
         * (74) differ from the default set. A zero scaleFactor gives zero dp, and a negative one
         * gives negative dp, since nothing checks the input.
         */
        fun createScaled(scaleFactor: Float): GameHomeScreenDimensions {
            return GameHomeScreenDimensions(
                containerVerticalSpace = (0.05f * scaleFactor).dp,
                buttonTopSpacing = (0.03f * scaleFactor).dp,
                buttonCornerRadius = 50.dp,
                buttonHeight = (0.06f * scaleFactor).dp,
                infoTopSpacing = 28.dp,
                visualHorizontalPadding = 30.dp,
                visualCornerRadius = 16.dp,
                gameLobbyButtonTopSpace = (0.06f * scaleFactor).dp,
                gameProgressionLabelTopSpace = 10.dp,
                gameProgressionLabelHorizontalPadding = 68.dp,
                dynamicButtonHeight = 74.dp,
                dynamicButtonTopSpacer = 20.dp,
                dynamicButtonRadius = 16.dp
            )
        }

        /**
         * Plain fixed sizes with no scaling. Being internal, it is reachable only inside this
         * module, where it backs the composition local's fallback.
         */
        internal fun defaultGameHomeScreenDimensions(): GameHomeScreenDimensions {
            return GameHomeScreenDimensions(containerVerticalSpace = 20.dp,
                buttonTopSpacing = 22.dp,
                buttonCornerRadius = 50.dp,
                buttonHeight = 48.dp,
                infoTopSpacing = 28.dp,
                visualHorizontalPadding = 20.dp,
                visualCornerRadius = 16.dp,
                gameLobbyButtonTopSpace = 20.dp,
                gameProgressionLabelTopSpace = 10.dp,
                gameProgressionLabelHorizontalPadding = 68.dp,
                dynamicButtonHeight = 80.dp,
                dynamicButtonTopSpacer = 20.dp,
                dynamicButtonRadius = 16.dp)
        }
    }
}
