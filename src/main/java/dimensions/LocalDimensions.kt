package dimensions

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Screen-level sizes shared by the feed and onboarding screens. */
data class ScreenDimensions(
    val snackbarBottomPadding: Dp = 16.dp,
    val loadingHeight: Dp = 48.dp,
)

/** The screen dimensions of the composition; the defaults without a provider. */
val LocalDimensions = staticCompositionLocalOf { ScreenDimensions() }
