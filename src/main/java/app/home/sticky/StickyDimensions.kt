/*
 * Groups the sizes, margins, animation distances and timings for the sticky home elements into one
 * value object with two presets. defaultStickyDimensions is the fallback that
 * LocalStickyDimensions supplies, and compactStickyDimensions derives several animation distances
 * from one argument. Because this is a data class, a single value can be changed through copy
 * while the rest of a preset is kept.
 */
package app.home.sticky

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * animationDurationInMillis is an Int in milliseconds, while confirmationSubscriptionDelay is a
 * Long. Both presets set them to 400 and 3000.
 */
data class StickyDimensions(
    val animationDurationInMillis: Int,
    val cardBottomMargin: Dp,
    val stickyAudioAnimationDistance: Dp,
    val resumeAnimationDistance: Dp,
    val cardStickyAnimationDistance: Dp,
    val resumeReadingMargin: Dp,
    val confirmationSubscriptionPopUpPaddings: PaddingValues,
    val confirmationSubscriptionContentPaddings: PaddingValues,
    val confirmationSubscriptionCircleIconSize: Dp,
    val confirmationSubscriptionIconSize: Dp,
    val confirmationSubscriptionSpacerSize: Dp,
    val confirmationSubscriptionTextSize: TextUnit,
    val confirmationSubscriptionDelay: Long,
    val confirmationSubscriptionCorner: Dp,
    val confirmationSubscriptionBottomPadding: Dp,
    val containerBottomPadding: Dp,
    val snackBarAnimationDistance: Dp,
    val snackBarMargin: Dp
) {

    /**
     * The companion holds the factory functions, so callers build presets from the class name
     * without an instance.
     */
    companion object {
        /**
         * Being internal, it can be called only inside this module; outside code gets these values
         * only through LocalStickyDimensions. Its animation distances are fixed: 56dp for the
         * audio sticky, 71dp for resume and 24dp for the snack bar.
         */
        internal fun defaultStickyDimensions(): StickyDimensions {
            return StickyDimensions(
                animationDurationInMillis = 400,
                cardBottomMargin = 24.dp,
                stickyAudioAnimationDistance = 56.dp,
                resumeAnimationDistance = 71.dp,
                cardStickyAnimationDistance = 104.dp,
                resumeReadingMargin = 12.dp,
                confirmationSubscriptionPopUpPaddings = PaddingValues(horizontal = 16.dp, vertical = 20.dp),
                confirmationSubscriptionContentPaddings = PaddingValues(
                    start = 20.dp,
                    top = 10.dp,
                    end = 20.dp,
                    bottom = 16.dp
                ),
                confirmationSubscriptionCircleIconSize = 30.dp,
                confirmationSubscriptionIconSize = 18.dp,
                confirmationSubscriptionSpacerSize = 10.dp,
                confirmationSubscriptionTextSize = 15.sp,
                confirmationSubscriptionDelay = 3000L,
                confirmationSubscriptionCorner = 20.dp,
                confirmationSubscriptionBottomPadding = 56.dp,
                containerBottomPadding = 4.dp,
                snackBarAnimationDistance = 24.dp,
                snackBarMargin = 4.dp,
            )
        }

        /**
         * Compared with the default, it drops cardBottomMargin from 24dp to 0dp and
         * resumeReadingMargin from 12dp to 4dp. It also replaces the audio, resume and snack bar
         * distances with the argument, while cardStickyAnimationDistance stays 104dp. For example,
         * distance 48.dp gives those three distances 48dp each, in place of 56dp, 71dp and 24dp.
         * All confirmation pop-up values match the default preset.
         */
        fun compactStickyDimensions(distance: Dp): StickyDimensions {
            return StickyDimensions(
                animationDurationInMillis = 400,
                cardBottomMargin = 0.dp,
                stickyAudioAnimationDistance = distance,
                resumeAnimationDistance = distance,
                cardStickyAnimationDistance = 104.dp,
                resumeReadingMargin = 4.dp,
                confirmationSubscriptionPopUpPaddings = PaddingValues(horizontal = 16.dp, vertical = 20.dp),
                confirmationSubscriptionContentPaddings = PaddingValues(
                    start = 20.dp,
                    top = 10.dp,
                    end = 20.dp,
                    bottom = 16.dp
                ),
                confirmationSubscriptionCircleIconSize = 30.dp,
                confirmationSubscriptionIconSize = 18.dp,
                confirmationSubscriptionSpacerSize = 10.dp,
                confirmationSubscriptionTextSize = 15.sp,
                confirmationSubscriptionDelay = 3000L,
                confirmationSubscriptionCorner = 20.dp,
                confirmationSubscriptionBottomPadding = 56.dp,
                containerBottomPadding = 4.dp,
                snackBarAnimationDistance = distance,
                snackBarMargin = 4.dp,
            )
        }
    }
}
