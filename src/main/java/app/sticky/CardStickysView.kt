/*
 * Draws a sticky player card that slides up into view, plus an error snackbar placed above it. A
 * single Animatable holds the card's vertical offset in pixels. It starts at the hidden distance,
 * and a LaunchedEffect moves it to zero or back whenever the visible-and-sticky state changes. The
 * player's measured height sets the snackbar's target offset, so the snackbar animates along with
 * the card's position.
 */
package app.sticky

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.home.sticky.LocalStickyDimensions
import app.home.sticky.StickyDimensions
import kotlinx.coroutines.flow.StateFlow
import snackbar.SnackBarController.MessageType
import snackbar.SnackBarController.SnackBarState
import snackbar.snackBar
import sticky.audio.stickyPlayer

@Composable
fun CardStickysView(
    isVisible: Boolean,
    isSticky: Boolean,
    playingStateFlow: StateFlow<Boolean>,
    onStickyClicked: () -> Unit,
    onButtonActionClicked: () -> Unit,
    onClose: () -> Unit,
    snackBarState: SnackBarState,
    onSnackBarDismissed: () -> Unit,
    modifier: Modifier = Modifier
) {
    CompositionLocalProvider(
        LocalStickyDimensions provides StickyDimensions.fromDp(),
    ) {
        val stickyDimensions = LocalStickyDimensions.current
        val density = LocalDensity.current
        // The card slides in only when both flags are true; any other combination slides it back
        // out.
        val isAnimating = isVisible && isSticky
        val initialPositionOffset: Dp = stickyDimensions.cardStickyAnimationDistance

        // Animatable works in float pixels, and this value also serves as the hidden position that
        // the check further down compares against.
        val initialPositionOffsetPx = with(density) { initialPositionOffset.toPx() }
        // Remembered without keys, so later changes to density or animation distance do not reset
        // the starting offset.
        val stickyAnimatable = remember {
            Animatable(initialPositionOffsetPx)
        }

        // Measured height of the sticky player, including its vertical padding
        var formatMovementImpact by remember { mutableStateOf(0.dp) }

        // When sticky, the snackbar sits above the measured player: height 80dp, bottom margin
        // 16dp and snackbar margin 8dp give 80 - 16 + 8 = 72dp.
        val cardPositionOffset = if (isSticky) {
            Dp(formatMovementImpact.value - stickyDimensions.cardBottomMargin.value) +
                    stickyDimensions.snackBarMargin
        } else {
            stickyDimensions.cardBottomMargin
        }

        val cardPositionOffsetAnimation = animateDpAsState(
            targetValue = cardPositionOffset,
            animationSpec = tween(stickyDimensions.animationDurationInMillis)
        )

        if (isVisible) {
            // Only a Shown state of type ERROR_MESSAGE draws a snackbar here; other types and
            // hidden states draw nothing.
            val showingMessage = snackBarState as? SnackBarState.Shown
            val isLoading = showingMessage?.type == MessageType.ERROR_MESSAGE
            if (isLoading) {
                snackBar(
                    snackBarState,
                    cardPositionOffsetAnimation.value,
                    onDismissed = onSnackBarDismissed
                )
            }
        }

        // The player is composed only while the offset differs from the hidden value, so it is
        // absent until the effect starts moving it. After it leaves, formatMovementImpact keeps
        // its last measured height.
        if (stickyAnimatable.value != initialPositionOffsetPx) {
            Box(
                modifier = modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // onSizeChanged comes before padding in the chain, so the reported height counts
                // the margin on both top and bottom.
                val modifierFormat = Modifier
                    .onSizeChanged { size ->
                        formatMovementImpact = with(density) { size.height.toDp() }
                    }
                    .padding(vertical = stickyDimensions.cardBottomMargin)

                stickyPlayer(
                    playingStateFlow,
                    false,
                    onStickyClicked,
                    onButtonActionClicked,
                    onClose,
                    modifierFormat,
                    stickyAnimatable
                )
            }
        }
        // A change of isAnimating cancels any running slide. animateTo then continues from the
        // current value, so reversing mid-slide does not jump.
        LaunchedEffect(isAnimating) {
            val targetOffset = if (isAnimating) {
                0f
            } else {
                initialPositionOffsetPx
            }
            stickyAnimatable.animateTo(
                targetOffset,
                animationSpec = tween(stickyDimensions.animationDurationInMillis)
            )
        }
    }
}
