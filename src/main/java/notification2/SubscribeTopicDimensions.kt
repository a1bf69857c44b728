package notification2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Sizes for the subscription button and spinner. animatedAlphaDuration is a plain Int, unlike the
 * Dp fields.
 */
data class SubscribeTopicDimensions(
    val subscriptionButtonHeight: Dp,
    val subscriptionIconPadding: Dp,
    val subscriptionIconSize: Dp,
    val subscriptionTextPadding: Dp,
    val subscriptionButtonBorderWidth: Dp,
    val subscriptionButtonCornerShape: Dp,
    val animatedAlphaDuration: Int,
    val spinnerSize: Dp,
    val spinnerStrokeWidth: Dp,
    val subscriptionTextSize: TextUnit
)
