/*
 * Draws one vertical video card in a carousel: a clickable, elevated, rounded card sized from
 * LocalVerticalVideoDimensions, holding either a playing video or its thumbnail and then a title
 * of at most three lines. The showVideo flag chooses between PostVisual, which gets the
 * controller, position and playback flags, and PhotoVisual, which only gets a thumbnail URL.
 * Clicks launch the suspending onPostClicked in a scope remembered for this composition, so that
 * work is cancelled when the card leaves composition.
 */
package app.feed.carousel2

import ad.feed.VideoController
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.article.VideoMediaSource
import app.cache.R
import app.factory2.maybeSelectableTextObject
import app.feed.player.PhotoVisual
import app.feed.player.PostVisual
import app.feed.postui.FeedItemUiData
import settings.FeatureFlags
import kotlinx.coroutines.launch

@Composable fun VerticalVideoComposable(
    uiData: FeedItemUiData.VerticalVideoPostUiData, onPostClicked: suspend () -> Unit, videoController: VideoController, showVideo: Boolean, modifier: Modifier = Modifier, autoPlay: Boolean = false, isMuted: Boolean = false, position: Int = 0
) {
    // The clickable lambda cannot suspend, so this scope is needed to call onPostClicked.
    val coroutineScope = rememberCoroutineScope()

    val componentDimensions = LocalVerticalVideoDimensions.localDimensions().current

    // The safe cast yields null for any other visual type, which leads to the fallback URL when
    // the thumbnail is shown.
    val videoSource = uiData.visual as? VideoMediaSource
    val cardElevation = componentDimensions.elevation()
    val cardShape = RoundedCornerShape(componentDimensions.cornerRadius())
    // The feature flag is read on each composition and decides whether the title text can be
    // selected.
    val enableSelectableText = FeatureFlags.isEnabled()

    Card(
        modifier = modifier
            .padding(end = componentDimensions.endSpacing())
            .height(componentDimensions.height())
            .width(componentDimensions.width())
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
            ) { coroutineScope.launch { onPostClicked() } },
        shape = cardShape,
        elevation = cardElevation
    ) {
        // Background and border use the same corner radius as the card shape, so their corners
        // line up with the card's outline.
        Column(
            modifier = Modifier
                .background(
                    colorResource(R.color.card_background),
                    RoundedCornerShape(componentDimensions.cornerRadius())
                )
                .border(
                    componentDimensions.borderWidth(),
                    colorResource(R.color.card_border),
                    RoundedCornerShape(componentDimensions.cornerRadius())
                )
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (showVideo) {
                // Both branches use the same height and width, so toggling showVideo does not
                // change the card's layout.
                val modifier = Modifier
                    .height(componentDimensions.videoHeight())
                    .width(componentDimensions.width())
                PostVisual(modifier, uiData.visual, videoController, position, autoPlay, isMuted, 4)
            } else {
                val modifier = Modifier
                    .height(componentDimensions.videoHeight())
                    .width(componentDimensions.width())
                // Falls back when the visual is not a VideoMediaSource; thumbnail is read through
                // the nullable cast result.
                val imageUrl = videoSource?.thumbnail ?: ""
                PhotoVisual(imageUrl, modifier)
            }

            // The title shares the card width, so long titles wrap inside the card and are cut at
            // three lines.
            maybeSelectableTextObject(
                textObjectModel = uiData.title.textObjectModel,
                textModifier = Modifier
                    .width(componentDimensions.width())
                    .padding(componentDimensions.horizontalPadding()),
                maxLines = 3,
                isSelectable = enableSelectableText,
            )
        }
    }
}
