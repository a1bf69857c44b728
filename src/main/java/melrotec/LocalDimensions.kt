package melrotec

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The block's dimensions of the composition; the defaults without a provider. */
val LocalDimensions = staticCompositionLocalOf {
    Dimensions(
        maxHeight = 400.dp, topMargin = 24.dp, sideMargin = 16.dp, bottomMargin = 24.dp,
        lottieWidth = 120.dp, lottieHeight = 120.dp, titletextTopMargin = 16.dp,
        subtextTopMargin = 8.dp, buttonTopMargin = 16.dp, buttonSideMargin = 16.dp,
        titleSp = 20.sp, subtitleSp = 16.sp,
    )
}
