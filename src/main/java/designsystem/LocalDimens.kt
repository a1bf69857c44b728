package designsystem

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The design system's spacing steps: medium and large. */
data class Dimens(
    val m: Dp = 16.dp,
    val l: Dp = 24.dp,
)

/** The spacing of the composition; the defaults without a provider. */
val LocalDimens = staticCompositionLocalOf { Dimens() }
