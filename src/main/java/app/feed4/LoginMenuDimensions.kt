/*
 * Groups the container padding, text size and button padding of the login menu. defaultDimensions
 * pads the button 28 dp on both sides, 16 dp above and only 4 dp below.
 */
package app.feed4

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

data class LoginMenuDimensions(
    val containerPadding: Dp,
    val fontSize: TextUnit,
    val buttonPadding: PaddingValues
) {
    companion object {
        internal fun defaultDimensions() =
            LoginMenuDimensions(
                containerPadding = 16.dp,
                fontSize = 15.sp,
                buttonPadding = PaddingValues(start = 28.dp, top = 16.dp, end = 28.dp, bottom = 4.dp)
            )
    }
}
