package ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes of the notification onboarding's header and dividers. The title's end padding matches
 * the 48dp back button before it, so the title stays centred (the first of ComponentDimens.java's
 * defaults; the divider's inset is its second).
 */
data class ComponentDimensions(
    val titleEndPadding: Dp = 48.dp,
    val dividerHorizontalPadding: Dp = 16.dp,
)

val LocalComponentDimens = staticCompositionLocalOf { ComponentDimensions() }
