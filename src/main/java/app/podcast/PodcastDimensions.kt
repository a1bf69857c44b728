/*
 * Groups the sizes for a podcast module into one immutable value: Dp fields for paddings, heights
 * and spacers, and Float fields for a height fraction, weights and two text sizes kept as bare
 * numbers. The companion factory builds the defaults, and the static composition local in
 * DefaultPodcastDimensions.kt uses them as its fallback, so readers of that local get these values
 * unless a caller provides another instance.
 */
package app.podcast

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Paired fields hold separate values for modules with and without audio.
 */
data class PodcastDimensions(
    val moduleWithAudioVerticalPadding: Dp,
    val moduleWithoutAudioVerticalPadding: Dp,
    val moduleHeaderHorizontalPadding: Dp,
    val moduleHeaderWithoutAudioHorizontalPadding: Dp,
    val modulePlayerHorizontalPadding: Dp,
    val moduleSpacerHeight: Dp,
    val coverImageHeight: Dp,
    val coverImageWithoutAudioHeight: Dp,
    val gradientHeightFraction: Float,
    val wavesWeight: Float,
    val buttonPlaySize: Dp,
    val listenTextSize: Float,
    val durationTextSize: Float,
    val playerRowHeight: Dp,
    val initialViewSpacer: Dp,
    val initialViewCheckSpacer: Dp,
    val initialViewCheckSize: Dp,
    val initialViewLeftWeight: Float,
    val initialViewRightWeight: Float,
    val restartViewVerticalSpace: Dp,
    val restartViewHorizontalSpace: Dp
) {
    /**
     * The factory is internal, so code outside this module gets other sizes only through the
     * constructor or copy(), and each call returns a new instance with identical values.
     */
    companion object {
        /**
         * With these defaults, a module without audio gets 60 dp vertical padding and a 175 dp
         * cover. With audio it gets 30 dp and a 230 dp cover.
         */
        internal fun defaultPodcastDimensions() = PodcastDimensions(
            moduleWithAudioVerticalPadding = 30.dp,
            moduleWithoutAudioVerticalPadding = 60.dp,
            moduleHeaderHorizontalPadding = 5.dp,
            moduleHeaderWithoutAudioHorizontalPadding = 20.dp,
            modulePlayerHorizontalPadding = 20.dp,
            moduleSpacerHeight = 20.dp,
            coverImageHeight = 230.dp,
            coverImageWithoutAudioHeight = 175.dp,
            gradientHeightFraction = .53f,
            wavesWeight = 1.5f,
            buttonPlaySize = 60.dp,
            listenTextSize = 16f,
            durationTextSize = 14f,
            playerRowHeight = 125.dp,
            initialViewSpacer = 15.dp,
            initialViewCheckSpacer = 10.dp,
            initialViewCheckSize = 18.dp,
            initialViewLeftWeight = 2f,
            initialViewRightWeight = 1f,
            restartViewVerticalSpace = 10.dp,
            restartViewHorizontalSpace = 15.dp
        )
    }
}
