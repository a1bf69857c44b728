/*
 * Holds the layout sizes for a promoted post: outer padding, the photo's default width and height,
 * and button spacing, with a companion factory that returns the standard set used by the
 * defaultDimensions composition local.
 */
package app.feed.gamepost

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class PromotePostDimensions(
    val postPaddingValues: PaddingValues,
    val defaultVisualWidth: Dp,
    val defaultVisualHeight: Dp,
    val buttonDimensions: ButtonDimensions,
) {
    data class ButtonDimensions(
        val paddingValues: PaddingValues,
        val height: Dp,
        val textPaddingValues: PaddingValues,
    )

    companion object PromotePostDimensionsDefaults {
        /**
         * Default photo is 205.dp by 110.dp, a width-to-height ratio of about 1.86 that
         * PromotePostVisual keeps when it narrows the photo.
         */
        fun defaultDimensions() = PromotePostDimensions(
            postPaddingValues = PaddingValues(
                vertical = 23.dp,
            ),
            defaultVisualHeight = 110.dp,
            defaultVisualWidth = 205.dp,
            buttonDimensions = ButtonDimensions(
                paddingValues = PaddingValues(
                    top = 24.dp, start = 16.dp, end = 16.dp, bottom = 0.dp
                ),
                height = 48.dp,
                textPaddingValues = PaddingValues(horizontal = 16.dp),
            )
        )
    }
}
