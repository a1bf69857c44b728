/*
 * Supplies CpLoginDimensions to composables through a static composition local. Outside any
 * ProvideDimensions call, readers get a fallback set in which every dp and sp value is zero.
 * ProvideDimensions installs the given object for its content.
 */
package app.login.dimensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Being static, a new provided value recomposes all content under the provider, not only the
 * readers.
 */
private val localDimensions = staticCompositionLocalOf { createDefaultDimensions() }

private fun createDefaultDimensions() = CpLoginDimensions(
    borderWidth = 0.dp,
    paddingMd = 0.dp,
    paddingLg = 0.dp,
    loginButtonText = 0.sp,
    loginButtonTextLineHeight = 0.dp,
    loginButtonTextHeight = 0.dp,
    registerNowTextFontSize = 0.sp,
    googleLoginTextFontSize = 0.sp,
    loginButtonHeight = 0.sp,
    bottomSheetPadding = 0.dp,
    loginButtonSpinnerSize = 0.dp,
    loginButtonSpinnerIndicatorSize = 0.dp,
    itemBoxCornerRadius = 0.dp,
)

@Composable
fun ProvideDimensions(dimensions: CpLoginDimensions, content: @Composable () -> Unit) {
    // Keyed on dimensions, so remember picks up a new dimensions object passed at this call
    // site.
    val dims = remember(dimensions) { dimensions }
    CompositionLocalProvider(localDimensions provides dims, content = content)
}
