/*
 * Renders a podcast feed post from a cover image, its decorations, labels and an audio footer.
 * PodcastPost picks a cover size (110 dp in compact mode, 150 dp otherwise), publishes it through
 * a static composition local, and passes a visual slot and a footer slot to RegularComposable. The
 * visual layers a remote background image under a column holding the decorated cover row and a row
 * of labels. CoverImageRow reads its size from that same local, so it needs an enclosing
 * ProvidePodcastCoverImageComposableDimensions; outside one it falls back to the 150 dp default.
 * The footer picks light or dark colours from the dark-mode flag and casts the two untyped state
 * flows to the types the audio footer expects.
 */
package dimensions

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.bookmark.BookmarkState
import app.feed.R
import app.feed.postui.FeedItemUiData
import app.feed.player.DynamicSection
import app.feed.player.Section
import app.footer.ProvidePostFooterComposableDimensions as ProvidePostFooterDimensions
import app.footer.defaultPostFooterDimensions
import app.footer.localPostFooterDimensions
import app.image.blur.ImageRemoteWithCustomTransformations
import app.textobject.TextObjectModel
import kotlinx.coroutines.flow.StateFlow
import app.audio.model.AudioPlayerViewModel
import app.audio.model.PlaybackState
import podcast.LocalDimensions as LocalPodcastDimensions
import podcast.AudioPostFooter as PodcastFooter
import podcast.RoundedCornerShadowImage
import app.design.R as DesignR

/**
 * The default factory is the 150 dp function, so a reader with no provider above it still gets a
 * usable size. Because the local is static, providing a new value recomposes the whole provided
 * subtree instead of only the readers.
 */
private val defaultDimensions = staticCompositionLocalOf(::defaultPodcastCoverImageDimensions)

/**
 * Lays out a fixed-size cover between two decoration images that share the remaining width by
 * weight. With both weights at 0.75 they split it evenly: in a 400 dp row with a 150 dp cover,
 * each decoration gets 125 dp. FillBounds stretches each vector to its slot without keeping its
 * aspect ratio.
 */
@Composable
private fun CoverImageRow(
    cover: String,
    startImageRes: Int,
    endImageRes: Int,
    modifier: Modifier = Modifier,
    weight: Float = 0.75f,
) {
    val dimensions = defaultDimensions.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val startImage = ImageVector.vectorResource(startImageRes)
        val endImage = ImageVector.vectorResource(endImageRes)
        Image(
            imageVector = startImage,
            contentDescription = null,
            modifier = Modifier.weight(weight),
            contentScale = ContentScale.FillBounds,
        )
        // The size comes from the composition local, so it is 150 dp or 110 dp depending on which
        // dimensions were provided.
        RoundedCornerShadowImage(cover, Modifier.size(dimensions.getImageSize()))
        Image(
            imageVector = endImage,
            contentDescription = null,
            modifier = Modifier.weight(weight),
            contentScale = ContentScale.FillBounds,
        )
    }
}

fun defaultPodcastCoverImageDimensions(): PodcastCoverImageDimensions {
    return PodcastCoverImageDimensions(150.dp)
}

fun compactPodcastCoverDimensions(): PodcastCoverImageDimensions {
    return PodcastCoverImageDimensions(110.dp)
}

@Composable
fun PodcastPost(
    uiData: FeedItemUiData.BasePostUiData,
    bookmarkState: BookmarkState?,
    onSharedClicked: () -> Unit,
    onPostClicked: () -> Unit,
    onBookmarkClicked: () -> Unit,
    onButtonActionClicked: () -> Unit,
    podcastState: StateFlow<*>,
    playerState: StateFlow<*>,
    modifier: Modifier = Modifier,
    compactMode: Boolean = false,
) {
    // A fresh dimensions object is built on every recomposition, and the provider below decides
    // which one is used.
    val dimensions = if (compactMode) compactPodcastCoverDimensions() else defaultPodcastCoverImageDimensions()
    ProvidePodcastCoverImageComposableDimensions(dimensions = dimensions) {
        // Both lambdas are created inside the provider, so anything they compose reads the cover
        // dimensions chosen above.
        RegularComposable(
            uiData,
            onPostClicked,
            modifier,
            compactMode,
            false,
            {
                // The tag is optional and may be null, while the section label is always passed.
                PodcastVisual(
                    url = uiData.visual.url,
                    text = uiData.tag?.textObjectModel,
                    isDarkMode = uiData.isDarkMode,
                    section = uiData.section.textObjectModel,
                )
            },
            {
                PodcastPostFooter(
                    uiData,
                    bookmarkState,
                    podcastState,
                    playerState,
                    onSharedClicked,
                    onBookmarkClicked,
                    onButtonActionClicked,
                )
            },
        )
    }
}

@Composable
fun PodcastVisual(url: String, text: TextObjectModel?, isDarkMode: Boolean, section: TextObjectModel, modifier: Modifier = Modifier) {
    val dimensions = LocalPodcastVisualDimensions.current
    // The aspect ratio comes from LocalPodcastVisualDimensions, a different local from the
    // cover-size one, so the box height follows the available width.
    Box(modifier = modifier.fillMaxSize().aspectRatio(dimensions.aspectRatio)) {
        ImageRemoteWithCustomTransformations(
            imageUrl = url,
            modifier = Modifier.fillMaxWidth().aspectRatio(dimensions.aspectRatio),
            size = Pair(130, 2),
            mirror = false,
            alpha = LocalPodcastDimensions.current.gradientHeightFraction,
            contentScale = ContentScale.FillBounds,
        )
        // Cover row and section labels drawn on top of the background image
        Column(modifier = Modifier.fillMaxSize()) {
            // Weight 1f gives the cover row all the column height that the labels row does not
            // take.
            CoverImageRow(
                url,
                R.drawable.podcast_cover_decoration_start,
                R.drawable.podcast_cover_decoration_end,
                Modifier.weight(1f).padding(horizontal = dimensions.coverRowPadding),
            )
            // wrapContentWidth with start alignment keeps the labels against the left edge instead
            // of stretching them across the visual.
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .align(Alignment.Start)
                    .padding(horizontal = dimensions.labelPadding)
                    .padding(bottom = dimensions.labelPadding),
                horizontalArrangement = Arrangement.spacedBy(dimensions.labelSpacing),
            ) {
                // The badge section is optional, and Section is always drawn.
                if (text != null) {
                    DynamicSection(text, null, Modifier, isDarkMode)
                }
                Section(section)
            }
        }
    }
}

@Composable
private fun PodcastPostFooter(
    data: FeedItemUiData.BasePostUiData,
    state: BookmarkState?,
    state2: StateFlow<*>,
    state3: StateFlow<*>,
    onShare: () -> Unit,
    onBookmarkClicked: () -> Unit,
    onButtonActionClicked: () -> Unit,
) {
    // The same primary colour is passed as the footer colour and as chipColor, so the chips match
    // the footer background.
    val primary = colorResource(
        if (data.isDarkMode) R.color.podcast_footer_background_dark else R.color.podcast_footer_background
    )
    val secondary = colorResource(
        if (data.isDarkMode) DesignR.color.text_primary_inverse else DesignR.color.text_primary
    )
    // The default footer dimensions are provided and then read straight back, so the padding below
    // always comes from defaultPostFooterDimensions.
    ProvidePostFooterDimensions(defaultPostFooterDimensions()) {
        val footerDimensions = localPostFooterDimensions.current
        // Callers must pass a flow of PlaybackState as podcastState and one of
        // AudioPlayerViewModel.UiState as playerState. Generic erasure means the casts are not
        // checked here, so a wrong type only fails when a value is read.
        PodcastFooter(
            primary,
            true,
            state2 as StateFlow<PlaybackState>,
            state3 as StateFlow<AudioPlayerViewModel.UiState>,
            onBookmarkClicked,
            onShare,
            onButtonActionClicked,
            Modifier
                .padding(horizontal = footerDimensions.horizontalPadding, vertical = footerDimensions.verticalPadding)
                .fillMaxWidth(),
            chipColorSecondary = secondary,
            chipColor = primary,
            bookmarkState = state,
        )
    }
}

@Composable
fun ProvidePodcastCoverImageComposableDimensions(
    dimensions: PodcastCoverImageDimensions,
    content: @Composable () -> Unit,
) {
    // The first dimensions passed in are kept for the lifetime of this composition
    val rememberedDimensions = remember { dimensions }
    // The cover row reads the remembered value, not the current dimensions argument.
    CompositionLocalProvider(defaultDimensions provides rememberedDimensions, content)
}
