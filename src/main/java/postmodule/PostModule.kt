/*
 * Renders a post card in Compose: a cropped thumbnail beside a stack of optional text blocks, then
 * a footer with dates, bookmark and share controls and, for podcasts that carry audio, an embedded
 * audio player. PostModule takes everything it shows from one PostModuleDisplayInformation plus a
 * dark-mode flag, and leaves the choice of card style and footer colours to pickStyle,
 * pickFooterColor and pickFooterTextColor. The two audio StateFlows are not collected here; they
 * pass unchanged down to AudioPostFooter. PostModuleLegacy turns three separate click callbacks
 * into one onCtaClick callback keyed by ClickedElement and the post URL.
 */
package postmodule

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import audiofooter.AudioBarState
import audiofooter.AudioPlayerState
import audiofooter.AudioPostFooter
import app.bookmark.BookmarkStatus
import brackettext.BracketText
import brackettextview.BracketTextView
import coil.compose.AsyncImage
import coil.request.ImageRequest
import colorresources.R as ColorR
import container.Container
import footer.PostFooter
import imageresources.R as ImageR
import kotlinx.coroutines.flow.StateFlow
import kotlin.time.Duration.Companion.seconds
import app.article.MediaSource
import media.thumbnailUrl
import app.audio.ClickedElement
import postmodel.PostModuleDisplayInformation
import postmodel.pickFooterColor
import postmodel.pickFooterTextColor
import postmodel.pickStyle
import app.textobject.TextObjectModel
import textobjectview.TextObjectView

/**
 * The card style and the footer colours both depend on displayInformation and isDark together, so
 * switching theme restyles the container and the footer at the same time. Spacing, padding and
 * corner sizes are all read from LocalPostModuleDimensions.
 */
@Composable
fun PostModule(
    displayInformation: PostModuleDisplayInformation,
    isDark: Boolean,
    podcastState: StateFlow<AudioBarState>,
    playerState: StateFlow<AudioPlayerState>,
    actionButtonPlayPause: () -> Unit,
    emitPostClickable: () -> Unit,
    onSharedClicked: () -> Unit,
    onBookmarkClicked: () -> Unit,
) {
    Container(
        pickStyle(
            postModule = displayInformation,
            isDarkMode = isDark,
        ),
        modifier = Modifier
            .fillMaxWidth(),
    ) {
        // The footer sits inside this clickable Column, so the ripple and emitPostClickable cover
        // the whole card and not just the image and text. The remembered MutableInteractionSource
        // keeps the same ripple state across recompositions.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    onClick = { emitPostClickable() },
                ),
        ) {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(LocalPostModuleDimensions.current.rowSpacing),
                modifier = Modifier.padding(
                    start = LocalPostModuleDimensions.current.startPadding,
                    end = LocalPostModuleDimensions.current.endPadding,
                    top = LocalPostModuleDimensions.current.topPadding,
                ),
            ) {
                // Weights 0.45 and 1 split the row width that is left after spacing: the visual
                // gets 0.45 / 1.45, about 31%, and the texts get the rest. The aspect ratio makes
                // the image's height equal its width divided by 1.1100917, and the clip rounds the
                // corners of the cropped image.
                Visual(
                    displayInformation.visual,
                    Modifier
                        .weight(0.45f)
                        .aspectRatio(1.1100917f)
                        .clip(RoundedCornerShape(LocalPostModuleDimensions.current.imageCornerSize)),
                )
                Texts(
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.Top),
                    postModuleContent2 = displayInformation.content2,
                    postModuleTitle = displayInformation.title,
                    postModuleContent1 = displayInformation.content1,
                    bracketText = displayInformation.bracketText,
                    isDarkMode = isDark,
                )
            }
            // Intrinsic minimum height sizes the footer to its content's minimum height, so footer
            // children that fill the height line up with the tallest one.
            PostModuleFooter(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                footerColor = pickFooterColor(displayInformation, isDark),
                isDark = isDark,
                postFooterDates = displayInformation.postFooterDates,
                bookmarkStatus = displayInformation.bookmarkStatus,
                footerTextColor = colorResource(pickFooterTextColor(displayInformation, isDark)),
                onBookmarkClicked = onBookmarkClicked,
                onSharedClicked = onSharedClicked,
                durationSeconds = displayInformation.post.audio
                    ?.let { it.durationSeconds.seconds.inWholeSeconds.toInt() }
                    ?: 0,
                // The audio player is only shown for podcasts that actually carry audio.
                showAudioPlayer = displayInformation.isPodcast && displayInformation.post.audio != null,
                podcastState = podcastState,
                playerState = playerState,
                actionButtonPlayPause = actionButtonPlayPause,
            )
        }
    }
}

@Composable
private fun PostModuleFooter(
    modifier: Modifier,
    footerColor: Color,
    isDark: Boolean,
    postFooterDates: List<Long>,
    bookmarkStatus: BookmarkStatus,
    footerTextColor: Color?,
    onBookmarkClicked: () -> Unit,
    onSharedClicked: () -> Unit,
    durationSeconds: Int = 0,
    showAudioPlayer: Boolean,
    podcastState: StateFlow<AudioBarState>,
    playerState: StateFlow<AudioPlayerState>,
    actionButtonPlayPause: () -> Unit,
) {
    // showAudioPlayer reaches PostFooter as an argument and also guards the trailing slot. When it
    // is false, the slot draws nothing.
    PostFooter(
        modifier,
        postFooterDates,
        bookmarkStatus,
        footerColor,
        footerTextColor,
        onBookmarkClicked,
        onSharedClicked,
        durationSeconds,
        showAudioPlayer,
    ) {
        if (showAudioPlayer) {
            val backgroundColor = colorResource(ColorR.color.audio_footer_background)
            // Only the content colour follows the theme: white when dark, black otherwise. The
            // background is always the same colour resource.
            val contentColor = if (isDark) {
                Color.White
            } else {
                Color.Black
            }

            AudioPostFooter(
                podcastState = podcastState,
                playerState = playerState,
                actionButtonPlayPause = actionButtonPlayPause,
                modifier = Modifier.padding(
                    end = LocalPostModuleDimensions.current.footerEndPadding,
                    bottom = LocalPostModuleDimensions.current.footerBottomPadding,
                ),
                backgroundColor = backgroundColor,
                contentColor = contentColor,
            )
        }
    }
}

/**
 * All three user actions report the same post URL, so a caller can tell them apart only by the
 * ClickedElement value. Tapping the card sends POST, the share control sends SHARE and the
 * bookmark control sends BOOKMARK.
 */
@Composable
public fun PostModuleLegacy(
    displayInformation: PostModuleDisplayInformation,
    isDark: Boolean,
    podcastState: StateFlow<AudioBarState>,
    playerState: StateFlow<AudioPlayerState>,
    actionButtonPlayPause: () -> Unit,
    onCtaClick: (ClickedElement, String) -> Unit,
) {
    PostModule(
        displayInformation = displayInformation,
        isDark = isDark,
        podcastState = podcastState,
        playerState = playerState,
        actionButtonPlayPause = actionButtonPlayPause,
        emitPostClickable = {
            onCtaClick.invoke(
                ClickedElement.POST,
                displayInformation.post.url,
            )
        },
        onSharedClicked = {
            onCtaClick.invoke(
                ClickedElement.SHARE,
                displayInformation.post.url,
            )
        },
        onBookmarkClicked = {
            onCtaClick.invoke(
                ClickedElement.BOOKMARK,
                displayInformation.post.url,
            )
        },
    )
}

/**
 * Blocks always stack in the order bracket text, content1, title, content2, and a null block is
 * skipped. Arrangement.spacedBy puts space only between children that are actually drawn, so a
 * skipped block leaves no extra gap.
 */
@Composable
private fun Texts(
    modifier: Modifier = Modifier,
    postModuleContent1: TextObjectModel? = null,
    postModuleContent2: TextObjectModel? = null,
    postModuleTitle: TextObjectModel? = null,
    bracketText: BracketText?,
    isDarkMode: Boolean,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(LocalPostModuleDimensions.current.textSpacing),
    ) {
        if (bracketText != null) {
            BracketTextView(bracketText, isDarkMode)
        }
        if (postModuleContent1 != null) {
            TextObjectView(postModuleContent1)
        }
        if (postModuleTitle != null) {
            TextObjectView(postModuleTitle)
        }
        if (postModuleContent2 != null) {
            TextObjectView(postModuleContent2)
        }
    }
}

/**
 * The same placeholder drawable appears while the thumbnail loads and again if the load fails, so
 * the image slot never stays empty. The content description is null, so accessibility services
 * treat the image as decorative. Crop fills the caller's fixed aspect-ratio box without
 * letterboxing and trims the image edges.
 */
@Composable
private fun Visual(
    visual: MediaSource,
    modifier: Modifier = Modifier,
) {
    val url = visual.thumbnailUrl()
    val placeholder = ImageR.drawable.visual_placeholder

    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .placeholder(placeholder)
            .error(placeholder)
            .build(),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop,
    )
}
