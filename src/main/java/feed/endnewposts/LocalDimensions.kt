package feed.endnewposts

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The block's dimensions of the composition; the defaults without a provider. */
internal val LocalDimensions = staticCompositionLocalOf {
    Dimensions(
        maxHeight = 400.dp,
        sideMargin = 16.dp,
        bottomPadding = 32.dp,
        topPadding = 32.dp,
        animationSize = 80.dp,
        titleTopMargin = 16.dp,
        subtitleTopMargin = 8.dp,
        titleSp = 20.sp,
        subtitleSp = 16.sp,
    )
}
