package app.ui.card

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** How a boxed feed card is drawn. */
data class CardStyle(
    val elevation: Dp = 4.dp,
    val cornerRadius: Dp = 12.dp,
)

/** The card style of the composition; the defaults without a provider. */
val LocalCardStyle = staticCompositionLocalOf { CardStyle() }
