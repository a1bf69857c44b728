/*
 * Groups the sizes, spacing and fade duration used to draw a subscribe button with its icon, label
 * and loading spinner, with a default for every value.
 */
package notification2

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Sizes of the subscribe button a module shows for its topic.
 */
data class SubscribeTopicDimensions(
    val subscriptionButtonHeight: Dp = 32.dp,
    val subscriptionButtonCornerRadius: Dp = 16.dp,
    val subscriptionButtonBorderWidth: Dp = 1.dp,
    val subscriptionIconPadding: Dp = 8.dp,
    val subscriptionIconSize: Dp = 16.dp,
    val subscriptionTextPadding: Dp = 12.dp,
    val subscriptionTextSize: TextUnit = 14.sp,
    val spinnerSize: Dp = 16.dp,
    val spinnerStrokeWidth: Dp = 2.dp,
    val animatedAlphaDuration: Int = 300,
)

/**
 * Supplies SubscribeTopicDimensions to composables, and readers get the defaults when nothing is
 * provided. Because it is static, changing the provided value recomposes the whole provided
 * subtree rather than only its readers.
 */
val LocalSubscribeTopicDimensions = staticCompositionLocalOf { SubscribeTopicDimensions() }
