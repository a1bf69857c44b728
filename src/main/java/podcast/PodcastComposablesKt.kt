/*
 * Renders the audio parts of a post in Compose. AudioPostFooter places an AudioChip and the
 * bookmark and share ActionButtons in one row. The chip collects a PlaybackState flow and a player
 * UiState flow, then passes both values to AudioChipContent, which draws ButtonPlayPause, a
 * progress bar, a time label and a completion check. CoverImageRow puts a rounded, shadowed remote
 * image between two stretched bitmap resources. Sizes and shapes come from LocalDimensions.
 */
package podcast

import app.ui.actionbuttons.ActionButtons
import app.ui.actionbuttons.ProvideActionButtonsDimensions
import app.ui.actionbuttons.regularActionButtonsDimensions
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.bookmark.BookmarkStatus
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kotlinx.coroutines.flow.StateFlow
import app.audio.model.AudioPlayerViewModel
import app.audio.model.PlaybackState
import app.analytics2.DrawableIds
import app.podcast.PodcastIcons as IconIds
import app.bookmark.BookmarkState
import app.cache.ThemeColors
import app.audio.model.AudioTimeFormatter

/**
 * Collects both flows, so the chip recomposes whenever either one emits. A click on the chip body
 * and a click on the inner play/pause button call the same actionButtonPlayPause callback.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AudioChip(
    podcastStateFlow: StateFlow<PlaybackState>,
    playerStateFlow: StateFlow<AudioPlayerViewModel.UiState>,
    actionButtonPlayPause: () -> Unit,
    modifier: Modifier = Modifier,
    chipColor: Color = Color.White,
    chipColorSecondary: Color = Color.Black
) {
    // Dimensions are read once here and passed down, so AudioChipContent does not read
    // LocalDimensions itself.
    val dimensions = LocalDimensions.current
    val playerUiState = playerStateFlow.collectAsState().value
    val uiState = podcastStateFlow.collectAsState().value

    Chip(
        onClick = actionButtonPlayPause,
        modifier = modifier,
        colors = ChipDefaults.chipColors(backgroundColor = chipColor),
    ) {
        // Chip content runs in a RowScope, which is why AudioChipContent is declared as a RowScope
        // extension.
        AudioChipContent(
            chipColorSecondary,
            actionButtonPlayPause,
            playerUiState,
            uiState,
            dimensions
        )
    }
}

/**
 * Children are laid out left to right: the play/pause button, then the progress bar only while
 * Playing or Restart, then the time text, then the check icon only when Completed.
 */
@Composable
private fun RowScope.AudioChipContent(
    chipColorSecondary: Color,
    actionButtonPlayPause: () -> Unit,
    playerUiState: AudioPlayerViewModel.UiState,
    uiState: PlaybackState,
    dimensions: PodcastPostDimensions
) {
    // The icon follows playerUiState.playingState, not the PlaybackState in uiState, so the two
    // values can show different states at the same moment.
    ButtonPlayPause(
        chipColorSecondary,
        actionButtonPlayPause,
        playerUiState.playingState
    )

    val isPlaying = uiState is PlaybackState.Playing

    if (isPlaying || uiState is PlaybackState.Restart) {
        // Maps a percentage to the 0..1 range that LinearProgressIndicator expects, for example 42
        // becomes 0.42.
        val progress = playerUiState.progress / 100
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier
                .padding(end = dimensions.audioChipSliderEndPadding)
                .height(dimensions.audioChipSliderHeight)
                .width(dimensions.audioChipSliderWidth)
                .clip(RoundedCornerShape(dimensions.audioChipSliderCornerRadius)),
            color = colorResource(ThemeColors.progress),
            backgroundColor = colorResource(ThemeColors.track),
            strokeCap = StrokeCap.Round
        )
    }

    Text(
        text = when {
            // Shows the time remaining while the progress bar is visible and the full duration in
            // every other state, including Completed. A new AudioTimeFormatter is created on each
            // recomposition.
            isPlaying || uiState is PlaybackState.Restart -> AudioTimeFormatter().formatDuration(playerUiState.remainingTime)
            else -> AudioTimeFormatter().formatDuration(playerUiState.duration)
        },
        color = chipColorSecondary,
        style = dimensions.durationTextStyle
    )

    // The check appears only in Completed, where the text also falls back to the full duration.
    if (uiState is PlaybackState.Completed) {
        Image(
            painter = painterResource(IconIds.check),
            contentDescription = "",
            modifier = Modifier.padding(horizontal = dimensions.audioCompletedCheckPadding),
        )
    }
}

/**
 * When isAudio is true, the chip and the action buttons are spaced around the row. When it is
 * false, only the action buttons are drawn, pushed to the end, and the two flows are never
 * collected. footerStartPadding pads the chip on both sides, not just its start.
 */
@Composable
fun AudioPostFooter(
    actionButtonColor: Color,
    isAudio: Boolean,
    podcastState: StateFlow<PlaybackState>,
    playerState: StateFlow<AudioPlayerViewModel.UiState>,
    onBookmarkClick: () -> Unit,
    onShareClick: () -> Unit,
    actionButtonPlayPause: () -> Unit,
    modifier: Modifier = Modifier,
    footerStartPadding: Dp = 0.dp,
    footerEndPadding: Dp = 0.dp,
    chipColor: Color = Color.White,
    chipColorSecondary: Color = Color.Black,
    bookmarkedStatus: BookmarkStatus? = null,
    bookmarkState: BookmarkState? = null,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = if (isAudio) Arrangement.SpaceAround else Arrangement.End
    ) {
        if (isAudio) {
            AudioChip(
                podcastStateFlow = podcastState,
                playerStateFlow = playerState,
                actionButtonPlayPause = actionButtonPlayPause,
                modifier = Modifier.padding(horizontal = footerStartPadding),
                chipColor = chipColor,
                chipColorSecondary = chipColorSecondary,
            )
        }

        // Supplies the regular action button dimensions to ActionButtons through this provider
        // rather than as a parameter.
        ProvideActionButtonsDimensions(regularActionButtonsDimensions()) {
            AudioPostFooterContent(
                footerEndPadding,
                actionButtonColor,
                onBookmarkClick,
                onShareClick,
                bookmarkedStatus,
                bookmarkState
            )
        }
    }
}

/**
 * Passes the nullable bookmark status and state to ActionButtons unchanged and adds only the end
 * padding.
 */
@Composable
private fun AudioPostFooterContent(
    footerEndPadding: Dp,
    actionButtonColor: Color,
    onBookmarkClick: () -> Unit,
    onShareClick: () -> Unit,
    bookmarkedStatus: BookmarkStatus?,
    bookmarkState: BookmarkState?
) {
    ActionButtons(
        tint = actionButtonColor,
        onBookmarkClick = onBookmarkClick,
        onShareClick = onShareClick,
        modifier = Modifier.padding(end = footerEndPadding),
        bookmarkStatus = bookmarkedStatus,
        bookmarkState = bookmarkState,
    )
}

/**
 * The icon is remembered with state as its key, so it is chosen again only when state changes.
 * Only PlayingState.Playing shows the pause icon, and every other state shows play.
 */
@Composable
fun ButtonPlayPause(
    actionButtonColor: Color,
    actionButtonPlayPause: () -> Unit,
    state: AudioPlayerViewModel.PlayingState,
    modifier: Modifier = Modifier
) {
    // The same size bounds the IconButton touch target and, through it, the icon.
    val iconSize = LocalDimensions.current.audioChipIconSize
    val playPauseIcon = remember(state) {
        if (state is AudioPlayerViewModel.PlayingState.Playing) {
            IconIds.pause
        } else {
            IconIds.play
        }
    }

    IconButton(
        onClick = actionButtonPlayPause,
        modifier = modifier.size(iconSize),
    ) {
        ButtonPlayPauseContent(playPauseIcon, actionButtonColor)
    }
}

/**
 * contentDescription is null, so screen readers get no label for this icon.
 */
@Composable
private fun ButtonPlayPauseContent(playPauseIcon: Int, actionButtonColor: Color) {
    Icon(
        painter = painterResource(playPauseIcon),
        contentDescription = null,
        tint = actionButtonColor
    )
}

/**
 * The two quote bitmaps have equal weights, so they split whatever width the unweighted centre
 * image leaves, half each. Compose requires each weight to be greater than zero. FillBounds
 * stretches each bitmap to its slot and ignores its own aspect ratio.
 */
@Composable
fun CoverImageRow(
    imageUrl: String,
    imageHeight: Dp,
    imageRatio: Float,
    leftImageResId: Int,
    rightImageResId: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val leftQuote = ImageBitmap.imageResource(leftImageResId)
        val rightQuote = ImageBitmap.imageResource(rightImageResId)
        Image(
            bitmap = leftQuote,
            contentDescription = null,
            modifier = Modifier.weight(imageRatio),
            contentScale = ContentScale.FillBounds,
        )

        // As an unweighted child, the centre image is measured before the quotes, and its height
        // is fixed to imageHeight.
        RoundedCornerShadowImage(imageUrl, Modifier.height(imageHeight))

        Image(
            bitmap = rightQuote,
            contentDescription = null,
            modifier = Modifier.weight(imageRatio),
            contentScale = ContentScale.FillBounds,
        )
    }
}


/**
 * The outer Box draws its shadow with clip set to false, so the shadow can fall outside the
 * rounded shape. The later clip then trims the Box content to that shape.
 */
@Composable
fun RoundedCornerShadowImage(
    imageUrl: String,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .shadow(
                elevation = LocalDimensions.current.shadowElevation,
                shape = LocalDimensions.current.roundedCornerShape,
                clip = false
            )
            .clip(LocalDimensions.current.roundedCornerShape),
        contentAlignment = Alignment.TopStart,
    ) {
        val context = LocalContext.current
        // The request is built from the composition's context. Crossfade fades the image in once
        // it loads instead of swapping it in abruptly.
        val imageRequest = ImageRequest.Builder(context)
            .data(imageUrl)
            .crossfade(true)
            .build()
        val shape = LocalDimensions.current.roundedCornerShape
        // Applied in order: a square size, a clip to the rounded shape, a shadow in that shape,
        // and then a placeholder colour. The placeholder stays visible behind the image until the
        // load finishes, and it remains if the load yields nothing.
        val imageModifier = Modifier
            .aspectRatio(1f)
            .fillMaxWidth()
            .clip(shape)
            .shadow(
                elevation = LocalDimensions.current.shadowElevation,
                shape = shape
            )
            .background(colorResource(DrawableIds.placeholder))

        // Crop fills the square and cuts off any overflow. The URL itself serves as the content
        // description.
        AsyncImage(
            model = imageRequest,
            contentDescription = imageUrl,
            contentScale = ContentScale.Crop,
            modifier = imageModifier
        )
    }
}
