/*
 * Defines two fixed button sizes that differ only in height: 70.dp for Default and 56.dp for
 * Small. Padding, icon gap and text style are the same for both.
 */
package app.profile

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.font2.AppFont
import app.font2.TextStyles

sealed class SectionButtonSize(
    val height: Dp,
) {
    /**
     * Argument order is start, top, end, bottom, so the end side gets 20.dp and the other three
     * sides get 16.dp.
     */
    val paddingValues = PaddingValues(16.dp, 16.dp, 20.dp, 16.dp)
    val spacerHeight: Dp = 8.dp
    val textStyle: TextStyle = TextStyle(
        fontSize = 17.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = TextStyles.fontFamilyOf(AppFont.Rubrik),
        letterSpacing = unsetSpacing
    )

    data object Default : SectionButtonSize(height = 70.dp)
    data object Small : SectionButtonSize(height = 56.dp)
}
