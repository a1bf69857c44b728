/*
 * Compose building blocks for the main post of a thematic list, with spacing taken from
 * LocalThematicDimens. ThematicListMainPost lays out a clickable column in this order: a
 * caller-supplied visual slot, the post header, the title, then a caller-supplied footer slot. It
 * tells the view model when the shown post goes away. MainPostVisual picks an image or video
 * renderer from the runtime type of the media source, then overlays a PostHeader on the visual's
 * bottom-start corner.
 */
package feed.thematic.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.article.MediaSource
import app.article.StyledMediaSource
import app.article.VideoMediaSource
import app.article.getThumbnailOrUrl
import ad.feed.VideoController
import app.feed.post.FeedPostViewModel
import dimensions.PostHeader
import kotlinx.coroutines.launch
import typography.TitleText
import app.feed.postui.PostUiData.ThematicItemUiData as ThematicItemUi

@Composable
fun ThematicListMainPost(
    uiData: ThematicItemUi,
    darkMode: Boolean,
    viewModel : FeedPostViewModel,
    onPostClicked : () -> Unit,
    visualBlock: @Composable () -> Unit,
    footerBlock : @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    // The effect does no setup work, only disposal. onPostDisposed runs when the composable leaves
    // composition, and also when id or lead changes, so a reused slot reports the previous post as
    // disposed before showing the next one.
    DisposableEffect(uiData.id, uiData.lead) {
        object : DisposableEffectResult {
            override fun dispose() {
                viewModel.onPostDisposed()
            }
        }
    }

    // This scope is bound to the composition, so a click launched just before the post leaves
    // composition may be cancelled before the handler runs.
    val coroutineScope = rememberCoroutineScope()

    // Remembering the source keeps the same instance across recompositions, so the ripple's press
    // state survives.
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = true),
                onClick = { coroutineScope.launch { onPostClicked.invoke() } }
            )
    ) {
        val dimens = LocalThematicDimens.current

        visualBlock.invoke()
        ThematicPostHeader(
            uiData,
            darkMode,
            true,
            Modifier
                .padding(
                    start = dimens.horizontalPadding,
                    end = dimens.horizontalPadding,
                    top = dimens.headerTopPadding
                )
                .fillMaxWidth()
        )
        // IntrinsicSize.Min sizes the title to its minimum intrinsic height rather than letting it
        // expand.
        TitleText(
            uiData.title.text,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = dimens.horizontalPadding)
                .height(IntrinsicSize.Min),
            style = uiData.title.style,
            darkMode = darkMode
        )
        footerBlock.invoke()
    }
}

@Composable
fun MainPostVisual(
    uiData: ThematicItemUi,
    visualModel: MediaSource,
    videoController : VideoController,
    darkMode: Boolean,
    modifier: Modifier = Modifier
) {
    val spacing = LocalThematicDimens.current

    Box(
        modifier = modifier.padding(
            start = spacing.horizontalPadding,
            end = spacing.horizontalPadding,
            top = spacing.visualTopPadding
        )
    ) {
        // StyledMediaSource gets an image fixed at a 1.5 aspect ratio, so a 300dp wide box is
        // 200dp tall. VideoMediaSource gets a video renderer with no aspect ratio set here. Any
        // other source draws no visual, but the header overlay below is still drawn.
        when (visualModel) {
            is StyledMediaSource -> {
                CustomImageWithRoundedCorners(
                    getThumbnailOrUrl(visualModel),
                    darkMode,
                    RoundedCornerShape(spacing.primaryCornerRadius),
                    RoundedCornerShape(spacing.secondaryCornerRadius),
                    Modifier.aspectRatio(1.5f)
                )
            }
            is VideoMediaSource -> {
                CustomVideoWithRoundedCorners(
                    visualModel,
                    videoController,
                    RoundedCornerShape(spacing.primaryCornerRadius),
                    RoundedCornerShape(spacing.secondaryCornerRadius)
                )
            }
            else -> Unit
        }
        // Post header drawn over the bottom start corner of the visual
        Box(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = spacing.horizontalPadding, bottom = spacing.labelBottomPadding)
        ) {
            // A post without a label passes null as its label text.
            PostHeader(
                uiData.post.type,
                uiData.section,
                uiData.label?.text,
                uiData.caption.text,
                uiData.isHighlighted
            )
        }
    }
}
