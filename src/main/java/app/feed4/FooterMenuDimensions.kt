/*
 * Groups the paddings, spacings and text size of the footer menu, with all values in Dp except
 * fontSize, which is in sp. defaultDimensions is internal, so code outside the module gets these
 * values only through LocalFooterMenuDimensions or by building its own instance.
 */
package app.feed4

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

data class FooterMenuDimensions(
    val containerPadding: Dp,
    val textHorizontalPadding: Dp,
    val columnVerticalArrangement: Dp,
    val buttonHorizontalPadding: Dp,
    val buttonsSpacing: Dp,
    val containerBottomPadding: Dp,
    val fontSize: TextUnit
) {
    companion object {
        internal fun defaultDimensions() =
            FooterMenuDimensions(
                containerPadding = 16.dp,
                textHorizontalPadding = 16.dp,
                columnVerticalArrangement = 16.dp,
                buttonHorizontalPadding = 44.dp,
                buttonsSpacing = 30.dp,
                containerBottomPadding = 135.dp,
                fontSize = 15.sp
            )
    }
}
