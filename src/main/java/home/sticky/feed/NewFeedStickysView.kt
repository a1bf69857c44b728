package home.sticky.feed

import android.os.Build
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.home3.HomeViewModel.UiState
import notification2.PopUpNavigateToOSSettings
import sticky.audio.StickyPlayer as stickyPlayer
import app.audio3.AudioViewModel
import app.feed.home.ResumeReading as ResumeReadingUserInterface
import app.feed.home.HomeViewModel as ResumeReadingViewModel
import snackbar.SnackBarController.SnackBarState
import snackbar.SnackBarComposable
import app.home.sticky.ConfirmationSubscriptionTopicPopUp
import app.home.sticky.StickyDimensions
import app.home.sticky.LocalStickyDimensions
import ca.brideria.android.lapressemobile.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow

/**
 * Composable responsible for rendering the "New Feed Stickys" view, which displays various sticky banners,
 * notifications, and popups related to the user's feed. It manages the visibility and positioning of:
 * - Resume reading banner
 * - Playing content sticky
 * - Snack bar messages
 * - Notification subscription confirmation popups
 * - Popup notifications for navigating to OS settings
 *
 * @param state Current UI state containing visibility flags and data for different sticky elements
 * @param snackBarState State for displaying snack bar messages
 * @param resumeReadingViewModel ViewModel providing data for the resume reading component
 * @param playingStateFlow Flow providing information about currently playing content
 * @param bottomOffsetPx Offset in pixels from the bottom above which the sticky elements are stacked
 * @param onStickyClicked Callback when the sticky is clicked
 * @param onButtonActionClicked Callback when the action button in the sticky is clicked
 * @param onClose Callback when the close button on the sticky is clicked
 * @param dismissPopUpNotification Callback to dismiss the notification popup
 * @param navigateToOSSettings Callback to navigate to OS/app notification settings
 * @param dismissGotoNotificationSettingPopUp Callback to dismiss the go to settings notification popup
 * @param onSnackBarDismissed Callback when a snackbar is dismissed
 * @param modifier Optional modifier to be applied to the component
 * @param navigationBarHeightPx Height of the navigation bar in pixels
 */
@Composable
fun NewFeedStickysView(
    state: UiState,
    snackBarState: SnackBarState,
    resumeReadingViewModel: ResumeReadingViewModel,
    playingStateFlow: StateFlow<AudioViewModel.UiState>,
    bottomOffsetPx: Int,
    onStickyClicked: () -> Unit,
    onButtonActionClicked: () -> Unit,
    onClose: () -> Unit,
    dismissPopUpNotification: () -> Unit,
    navigateToOSSettings: () -> Unit,
    dismissGotoNotificationSettingPopUp: () -> Unit,
    onSnackBarDismissed: () -> Unit,
    modifier: Modifier = Modifier,
    navigationBarHeightPx: Int = 0,
) {
    val isNotificationConfirmationPopupVisible = state.notificationConfirmationPopup.isPopUpNotificationVisible
    val topicName: String = state.notificationConfirmationPopup.popUpNotificationMessage
    val isNotificationGotoSettingPopupVisible = state.notificationGotoSettingPopup.isVisible
    val isSubscribed: Boolean = state.notificationConfirmationPopup.isTopicsEnabled

    val density = LocalDensity.current
    // Converted once with the current density. Every padding and offset below is in dp.
    val bottomOffset = density.run { bottomOffsetPx.toDp() }

    // Dimensions are derived from the current bottom offset. Anything that reads
    // LocalStickyDimensions.current must sit inside this block to see them.
    CompositionLocalProvider(
        LocalStickyDimensions provides StickyDimensions.compactStickyDimensions(bottomOffset)
    ) {
        val resumeReadingState by resumeReadingViewModel.state.collectAsState()
        val stickyDimensions = LocalStickyDimensions.current

        // Lifts the playing sticky above the bottom offset
        val stickyOffset by animateDpAsState(
            targetValue = bottomOffset,
            animationSpec = tween(durationMillis = stickyDimensions.animationDurationInMillis),
        )
        // Kept across recompositions and set by the player's onSizeChanged. It stays 0.dp until
        // the player is first measured, so the first stacked padding leaves out the player height.
        // It keeps the last measured height after the player leaves composition.
        val playingHeight = remember { mutableStateOf(0.dp) }

        // Animate padding for various sticky elements
        val topPadding by animateDpAsState(
            targetValue = if (state.isStickyVisible) {
                // Stacks the resume reading banner above the player. For example, 56dp offset +
                // 64dp player + 8dp margin gives 128dp.
                bottomOffset + playingHeight.value + stickyDimensions.cardBottomMargin
            } else bottomOffset,
            animationSpec = tween(durationMillis = stickyDimensions.animationDurationInMillis),
        )

        val bottomPadding by animateDpAsState(
            targetValue = if (state.isStickyVisible) {
                // Same stacking as topPadding, but it uses the animation distance instead of the
                // card margin, so the snack bar clears the player.
                bottomOffset + playingHeight.value + stickyDimensions.cardStickyAnimationDistance
            } else bottomOffset,
            animationSpec = tween(durationMillis = stickyDimensions.animationDurationInMillis),
        )

        // The spacer grows only when the tab bar is hidden and animates back to 0 when it returns.
        val spacerSize by animateDpAsState(
            targetValue = if (!state.isTabBarVisible) {
                stickyDimensions.confirmationSubscriptionSpacerSize
            } else 0.dp,
            animationSpec = tween(durationMillis = stickyDimensions.animationDurationInMillis),
            label = "",
        )

        // Both confirmation popups are always composed while the confirmation is visible. These
        // two alphas pick which one shows: at most one targets 0.95f, and the other fades to 0
        // over 1000 ms.
        val notificationConfirmationPopupAlpha by animateFloatAsState(
            targetValue = if (isNotificationConfirmationPopupVisible && isSubscribed) 0.95f else 0f,
            animationSpec = tween(durationMillis = 1000),
            label = "",
        )

        val popupAlpha by animateFloatAsState(
            targetValue = if (isNotificationConfirmationPopupVisible && !isSubscribed) 0.95f else 0f,
            animationSpec = tween(durationMillis = 1000),
            label = "",
        )

        // Calculate bottom padding for the sticky elements, accounting for system navigation bar on newer Android versions
        val bottomPaddingValue = if (Build.VERSION.SDK_INT >= 36) {
            // On BAKLAVA and newer, the navigation bar height is added. navigationBarHeightPx
            // defaults to 0, so nothing extra is added unless the caller passes it.
            stickyDimensions.confirmationSubscriptionIconSize + density.run { navigationBarHeightPx.toDp() }
        } else {
            stickyDimensions.confirmationSubscriptionIconSize
        }

        val modifiedModifier = modifier
            .fillMaxWidth()
            .padding(bottom = bottomPaddingValue)

        Box(
            modifier = modifiedModifier,
            contentAlignment = Alignment.BottomCenter,
        ) {
            // Display snack bar with appropriate padding
            SnackBarComposable(
                snackBarState,
                0f,
                Modifier.padding(bottom = bottomPadding),
                onSnackBarDismissed,
            )

            // Display resume reading banner
            ResumeReadingUserInterface(
                resumeReadingState,
                topPadding,
                resumeReadingViewModel::onLoginClicked,
                resumeReadingViewModel::stopLoading,
                resumeReadingViewModel::resumeReading,
                resumeReadingViewModel::refresh,
            )

            // Display playing content sticky with fade animation
            if (!state.isTabBarVisible) {
                // The player is shown only while the tab bar is hidden. The negative y offset
                // moves it up by the animated bottom offset, and the pixels are truncated to an
                // Int.
                AnimatedVisibility(
                    visible = state.isStickyVisible,
                    modifier = Modifier.offset { IntOffset(0, -stickyOffset.toPx().toInt()) },
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    // Reporting the measured height here feeds the padding of the banner and the
                    // snack bar, so they track the player's real size.
                    stickyPlayer(
                        playingStateFlow = playingStateFlow,
                        playing = true,
                        onStickyClicked = onStickyClicked,
                        onButtonActionClicked = onButtonActionClicked,
                        onClose = onClose,
                        modifier = Modifier.onSizeChanged { size ->
                            playingHeight.value = density.run { size.height.toDp() }
                        },
                    )
                }
            }

            // Display notification confirmation popups
            if (isNotificationConfirmationPopupVisible) {
                // Display subscription confirmation popup
                ConfirmationSubscriptionTopicPopUp(
                    popUpNotificationMessage = topicName,
                    iconRes = R.drawable.ic_notification_on,
                    alpha = notificationConfirmationPopupAlpha,
                    modifier = Modifier.padding(bottom = spacerSize),
                )

                // Display unsubscription confirmation popup
                ConfirmationSubscriptionTopicPopUp(
                    popUpNotificationMessage = topicName,
                    iconRes = R.drawable.ic_notification_off_popup,
                    alpha = popupAlpha,
                    modifier = Modifier.padding(bottom = spacerSize),
                )
            } else if (isNotificationGotoSettingPopupVisible) {
                // Display go to settings popup
                PopUpNavigateToOSSettings({ dismissGotoNotificationSettingPopUp() }, navigateToOSSettings)
            }
        }

        // Handle automatic dismissal of confirmation popups after a delay
        LaunchedEffect(topicName, isNotificationConfirmationPopupVisible) {
            // The effect restarts whenever the topic or the visibility changes, so a new topic
            // gets the full delay again. Hiding the popup cancels any pending wait, and this guard
            // stops the restarted effect from dismissing when nothing is shown.
            if (isNotificationConfirmationPopupVisible) {
                delay(stickyDimensions.confirmationSubscriptionDelay)
                // This only runs if the delay finished without the keys changing. A cancelled wait
                // never dismisses.
                dismissPopUpNotification()
            }
        }
    }
}
