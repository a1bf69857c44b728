/*
 * Draws a sticky mini audio player card: a thin progress bar on top, then a row with the episode
 * visual, the title and play/pause and close buttons. StickyPlayer collects the UiState flow and
 * passes each new state down to StickyPlayerMiddleContent, which builds the visual, title and
 * buttons. All the composables here read their sizes from LocalStickyPlayerDimensions, which
 * StickyPlayer sets to StickyPlayerDimensions.Default. The middle row measures the title once per
 * title and compares it with the width left after layout, then switches between static and
 * auto-scrolling text.
 */
package sticky.audio

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import ca.brideria.android.lapressemobile.R
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.audio3.AudioViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlin.math.roundToInt
import modifier.customClickable
import app.audio.model.AudioPlayerViewModel
import fonts.brandFontFamily as titleFontFamily
import util.progressFraction

/**
 * The offset Animatable is read inside the offset lambda, so its value is used only during
 * placement and the card moves without recomposing; playing only toggles the thin bottom spacer
 * line.
 */
@Composable
fun StickyPlayer(
    playingStateFlow: StateFlow<AudioViewModel.UiState>,
    playing: Boolean,
    onStickyClicked: () -> Unit,
    onButtonActionClicked: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    offset: Animatable<Float, AnimationVector1D>? = null,
    backgroundColor: Color = colorResource(id = R.color.bottomBarBackgroundColor)
) {
    // Every read of LocalStickyPlayerDimensions below, including those in the child composables,
    // must sit inside this provider to get the Default values.
    CompositionLocalProvider(LocalStickyPlayerDimensions provides StickyPlayerDimensions.Default) {
        val dimensions = LocalStickyPlayerDimensions.current
        // collectAsState recomposes the card each time the flow emits a new UiState.
        val sticky by playingStateFlow.collectAsState()

        Card(
            onClick = onStickyClicked,
            modifier = modifier
                .padding(horizontal = dimensions.horizontalPadding)
                .fillMaxWidth()
                .height(dimensions.height)
                .then(
                    // Vertical offset driven by the animation, when one is given
                    if (offset != null) Modifier.offset { IntOffset(0, offset.value.roundToInt()) }
                    else Modifier
                ),
            shape = RoundedCornerShape(dimensions.cornerRadius),
            colors = CardDefaults.cardColors(containerColor = backgroundColor),
        ) {
            Column(modifier = Modifier.padding(dimensions.contentPadding)) {
                val progressColor = colorResource(id = R.color.audioChipSliderColor)
                val trackColor = colorResource(id = R.color.stickyPlayerProgressBackgroundColor)

                // Progress indicator
                LinearProgressIndicator(
                    progress = { progressFraction(sticky.progress) },
                    modifier = Modifier
                        .height(dimensions.progressHeight)
                        .fillMaxWidth(),
                    color = progressColor,
                    trackColor = trackColor,
                    gapSize = dimensions.progressGapSize,
                    drawStopIndicator = {}
                )

                // Visual, texts and buttons
                StickyPlayerMiddleContent(
                    sticky,
                    onButtonActionClicked,
                    onClose,
                    Modifier.padding(top = dimensions.spacing)
                )

                // Space to set distance to nav bar
                if (playing) {
                    // A 1dp line pushed down by 1dp, drawn only while playing is true.
                    Spacer(
                        Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .offset(y = 1.dp)
                            .background(colorResource(id = R.color.stickyPlayerBottomSpacerColor))
                    )
                }
            }
        }
    }
}

/**
 * Shows the remote image when a URL is given, otherwise the bundled placeholder; the same modifier
 * is applied to both the Box and the inner image.
 */
@Composable
fun StickyVisual(
    imageUrl: String?,
    modifier: Modifier = Modifier,
) {
    val dimensions = LocalStickyPlayerDimensions.current
    val placeholderImage = R.drawable.ic_balado_placeholder
    Box(modifier = modifier) {
        // LocalInspectionMode is true in previews, so previews never start a network load and
        // always show the placeholder.
        if (!LocalInspectionMode.current && imageUrl != null) {
            // Coil shows the placeholder drawable while loading and crossfades to the fetched
            // image, cropped and clipped to the rounded image size.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .crossfade(true)
                    .placeholder(placeholderImage)
                    .build(),
                contentDescription = imageUrl,
                modifier = modifier
                    .size(dimensions.imageSize)
                    .clip(RoundedCornerShape(dimensions.imageCornerRadius)),
                contentScale = ContentScale.Crop
            )
        } else {
            Image(
                painter = painterResource(id = placeholderImage),
                contentDescription = null,
                modifier = modifier
                    .size(dimensions.imageSize)
                    .clip(RoundedCornerShape(dimensions.imageCornerRadius))
                    .background(Color.DarkGray),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * An icon wrapped in a clickable Box; the click forwards to action, and the icon is tinted with
 * the default text color.
 */
@Composable
fun StickyPlayerButton(
    @DrawableRes id: Int,
    action: () -> Unit,
) = Box(
    modifier = Modifier.customClickable(onClick = { action() }),
    contentAlignment = Alignment.CenterStart,
) {
    Icon(
        painter = painterResource(id),
        contentDescription = null,
        tint = colorResource(id = R.color.defaultTextColor)
    )
}

/**
 * Lays out visual, title and buttons in one row and decides whether the title fits or must scroll.
 */
@Composable
private fun StickyPlayerMiddleContent(
    sticky: AudioViewModel.UiState,
    onButtonActionClicked: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val dimensions = LocalStickyPlayerDimensions.current

    // Starts false, so the first composition shows the static title; the value is updated only
    // after onSizeChanged reports the row width.
    var isOverflowing by remember { mutableStateOf(false) }
    val textMeasurer = rememberTextMeasurer()
    // Keyed only on the title, so the measurement is redone when the title changes but not when
    // dimensions or density change.
    val titleLayout = remember(sticky.title) {
        textMeasurer.measure(
            sticky.title,
            TextStyle(
                fontSize = dimensions.titleFontSize,
                fontWeight = FontWeight.Normal,
                fontFamily = titleFontFamily
            )
        )
    }

    val imageWidthPx = with(LocalDensity.current) { dimensions.imageSize.toPx() }
    // Two buttons plus the one gap between them, matching the spacedBy row below.
    val buttonsWidthPx = with(LocalDensity.current) {
        2 * dimensions.buttonSize.toPx() + dimensions.buttonSpacing.toPx()
    }
    val spacingPx = with(LocalDensity.current) { dimensions.spacing.toPx() }

    Row(
        modifier = modifier.onSizeChanged { size ->
            // Width left for the title once the visual and the buttons are placed
            val availableWidth = size.width - buttonsWidthPx - imageWidthPx - spacingPx
            // Example: row 1000px, buttons 2*72+24=168px, image 144px, spacing 24px gives 664px
            // available; a 700px-wide title sets isOverflowing to true and recomposes the row with
            // the scrolling text.
            isOverflowing = titleLayout.size.width > availableWidth
        },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        StickyVisual(sticky.imageUrl)

        // With fill = false the scrolling text takes at most the remaining width without being
        // stretched, while the static text's weight(1f) fills the gap and pushes the buttons to
        // the row end.
        if (isOverflowing)
            // Receives the uid, the title's full measured width converted to dp, the title and
            // whether the state is Playing.
            AutoScrollableText(
                sticky.uid,
                with(LocalDensity.current) { titleLayout.size.width.toDp() },
                sticky.title,
                sticky.playingState is AudioPlayerViewModel.PlayingState.Playing,
                Modifier.weight(1f, fill = false)
            )
        else
            StickyPlayerText(sticky.title, Modifier.weight(1f))

        Row(horizontalArrangement = Arrangement.spacedBy(dimensions.buttonSpacing)) {
            // Play/pause button
            StickyPlayerButton(
                if (sticky.playingState is AudioPlayerViewModel.PlayingState.Playing)
                    R.drawable.ic_pause_balado
                else R.drawable.ic_play_balado,
                onButtonActionClicked
            )

            // Close button
            StickyPlayerButton(R.drawable.ic_close_balado, onClose)
        }
    }
}
