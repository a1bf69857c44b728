/*
 * Groups the sizes a game post is laid out with: picture, outer padding and button.
 * defaultDimensions builds a new standard set on every call, and, being data classes, variants can
 * be made with copy.
 */
package app.feed.gamepost

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class GamePostDimensions(
    val visualDimensions: GamePostVisualDimensions,
    val postPaddingValues: PaddingValues,
    val buttonDimensions: ButtonDimensions,
) {
    data class ButtonDimensions(
        val paddingValues: PaddingValues,
        val height: Dp,
        val textPaddingValues: PaddingValues,
    )

    companion object {
        /**
         * Defaults: 32 dp above and below the post and a 48 dp button with a 16 dp text inset on
         * each side.
         */
        fun defaultDimensions() = GamePostDimensions(
            visualDimensions = GamePostVisualDimensions.default,
            postPaddingValues = PaddingValues(vertical = 32.dp),
            buttonDimensions = ButtonDimensions(
                paddingValues = PaddingValues(start = 16.dp, top = 24.dp, end = 16.dp),
                height = 48.dp,
                textPaddingValues = PaddingValues(horizontal = 16.dp)
            )
        )
    }
}
