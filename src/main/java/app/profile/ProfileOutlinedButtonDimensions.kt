/*
 * Holds the size and label style of ProfileOutlinedButton, with defaults that createDimensions
 * uses unchanged.
 */
package app.profile

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.font2.TextStyles

data class ProfileOutlinedButtonDimensions(
    val height: Dp = 48.dp,
    val buttonCornerStrokeWidth: Dp = 1.dp,
    val buttonCornerSize: CornerSize = CornerSize(100f),

    val textStyle: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = TextStyles.rubrikStyles,
        letterSpacing = unsetSpacing,
    ),
)
