/*
 * Supplies the default advertiser screen dimensions through a static composition local, so
 * composables read the local and a screen can override the whole set with a provider.
 */
package app.profile.advertiser

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A static local skips fine-grained read tracking, so changing the provided value recomposes the
 * entire subtree under the provider.
 */
val LocalAdvertiserDimensions: ProvidableCompositionLocal<AdvertiserDimensions> =
    staticCompositionLocalOf { defaultAdvertiserDimensions() }

fun defaultAdvertiserDimensions() = AdvertiserDimensions(
    paddingBottomTitle = 16.dp,
    paddingTopTitle = 20.dp,
    textFieldTextSize = 16.sp,
    textFieldRadius = 10.dp,
    saveAdUnitButtonRadius = 24.dp,
    saveAdUnitButtonPaddingTop = 32.dp,
    saveAdUnitButtonPaddingHorizontal = 64.dp,
    subtitlePaddingStart = 20.dp,
    subtitlePaddingTop = 16.dp,
    subtitlePaddingBottom = 8.dp,
    textFieldPaddingStart = 16.dp,
    textFieldPaddingEnd = 16.dp,
    textFieldPaddingBottom = 20.dp,
    multipleRadioButtonPaddingTop = 16.dp,
    radioButtonPaddingHorizontal = 32.dp
)
