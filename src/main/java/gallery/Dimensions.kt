/*
 * Holds gallery spacing values, here only the caption's top margin.
 */
package gallery

import androidx.compose.ui.unit.Dp

internal data class Dimensions(
    val captionTopMargin: Dp
)
