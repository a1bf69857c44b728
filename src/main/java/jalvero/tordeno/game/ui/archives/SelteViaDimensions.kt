/*
 * Keeps every size and text size used by the archive screen in one value object. createDefault
 * fills it with fixed dp and sp values. A static CompositionLocal exposes it, so composables read
 * it through DefaultSelteViaDimensions.current, and a provider higher in the tree can substitute
 * another instance.
 */
package jalvero.tordeno.game.ui.archives

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * As a data class, one value can be overridden with copy() and the rest kept, and two instances
 * compare equal field by field.
 */
data class SelteViaDimensions(
    val defaultPadding: Dp,
    val zeroPadding: Dp,
    val scrollableTabRowEdgePadding: Dp,
    val scrollableTabRowEdgeHeight: Dp,
    val scrollableTabRowTextPadding: Dp,
    val scrollableTabRowTextFontSize: TextUnit,
    val contentListHorizontalPadding: Dp,
    val contentListHorizontalTopMargin: Dp,
    val contentListLastItemBottomMargin: Dp,
    val contentListFirstHeaderTopMargin: Dp,
    val contentListFirstHeaderBottomMargin: Dp,
    val contentListGradientHeight: Dp,
    val selteViaItemCellHeight: Dp,
    val selteViaItemCellSeparatorHeight: Dp,
    val selteViaItemContainerRadius: Dp,
    val selteViaItemImageRadius: Dp,
    val selteViaItemImageSize: Dp,
    val selteViaItemProgressIndicatorSize: Dp,
    val selteViaProgressViewTopPadding: Dp,
    val selteViaProgressViewHeight: Dp,
    val selteViaProgressViewRadius: Dp,
    val selteViaProgressViewTextPadding: Dp,
    val selteViaProgressViewTextFontSize: TextUnit,
    val selteViaProgressViewDividerWidth: Dp,
    val selteViaProgressViewDividerHeight: Dp,
    val errorMessageFontSize: TextUnit,
    val errorMessagePadding: Dp,
) {

    companion object {
        /**
         * Dp values scale with screen density, and sp values also follow the user's font-size
         * setting, so text sizes here can grow while spacing stays fixed.
         */
        fun createDefault() = SelteViaDimensions(
            defaultPadding = 10.dp,
            zeroPadding = 0.dp,
            scrollableTabRowEdgePadding = 16.dp,
            scrollableTabRowEdgeHeight = 40.dp,
            scrollableTabRowTextPadding = 10.dp,
            scrollableTabRowTextFontSize = 16.sp,
            contentListHorizontalPadding = 20.dp,
            contentListHorizontalTopMargin = 24.dp,
            contentListLastItemBottomMargin = 10.dp,
            contentListFirstHeaderTopMargin = 24.dp,
            contentListFirstHeaderBottomMargin = 12.dp,
            contentListGradientHeight = 120.dp,
            selteViaItemCellHeight = 68.dp,
            selteViaItemCellSeparatorHeight = 1.dp,
            selteViaItemContainerRadius = 10.dp,
            selteViaItemImageRadius = 6.dp,
            selteViaItemImageSize = 40.dp,
            selteViaItemProgressIndicatorSize = 30.dp,
            selteViaProgressViewTopPadding = 24.dp,
            selteViaProgressViewHeight = 36.dp,
            selteViaProgressViewRadius = 10.dp,
            selteViaProgressViewTextPadding = 2.dp,
            selteViaProgressViewTextFontSize = 14.sp,
            selteViaProgressViewDividerWidth = 1.dp,
            selteViaProgressViewDividerHeight = 20.dp,
            errorMessageFontSize = 18.sp,
            errorMessagePadding = 64.dp
        )

        /**
         * This only delegates, so each call builds a new instance with the same values as
         * createDefault.
         */
        fun defaultSelteViaDimensions() = createDefault()
    }
}

/**
 * This factory runs only where no provider supplies a value. Because it is static, changing a
 * provided value recomposes the whole subtree under the provider instead of only the composables
 * that read it.
 */
val DefaultSelteViaDimensions = staticCompositionLocalOf {
    SelteViaDimensions.defaultSelteViaDimensions()
}
