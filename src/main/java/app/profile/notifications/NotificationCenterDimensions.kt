package app.profile.notifications

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/** Dimensions of the notification center composables */
data class NotificationCenterDimensions(
    val categoryVerticalSpacing: Dp,
    val topicVerticalSpacing: Dp,
    val topicHorizontalSpacing: Dp,
    val notificationsDisabledVerticalSpacing: Dp,
    val disabledScreenAlpha: Float,
    val enabledScreenAlpha: Float,
    val elevationHeader: Dp,
    val nullElevationFilter: Dp,
    val topScrollColumnPadding: Dp,
    val filterPadding: PaddingValues,
    val filterCornerRadius: Dp,
    val tabPadding: Dp,
    val titleEmptyTopicsSize: TextUnit,
    val iconEmptyTopicsAlpha: Float,
    val textSpacerEmptyTopics: Dp,
    val textPaddingEmptyTopics: Dp,
    val topicButtonIconPaddingValues: PaddingValues,
    val snackbarHeight: Dp,
    val snackbarTextTopPadding: Dp,
    val snackbarTextBottomPadding: Dp,
    val snackbarTextSize: TextUnit,
)
