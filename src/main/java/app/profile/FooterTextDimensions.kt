package app.profile

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.font2.TextStyles

/** The style of the profile footer's lines (FooterText). */
data class FooterTextDimensions(
    val textStyle: TextStyle = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = TextStyles.rubrikStyles,
        textAlign = TextAlign.Center,
    ),
)
