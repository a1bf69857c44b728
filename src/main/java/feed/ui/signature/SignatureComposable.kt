/*
 * Draws a clickable feed card for a signature post. The public composable wraps the card in a
 * Material Surface and turns each suspend callback (post click, bookmark, share) into a plain
 * lambda that launches it in a remembered coroutine scope. Content places the header, visual,
 * blurred copy of the visual, divider, section label and bottom part into a ConstraintLayout by
 * layout id. BottomPart stacks the optional super-title, the title and the footer in a Column,
 * with spacing read from LocalSignatureDimensions.
 */
package feed.ui.signature

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayout
import app.bookmark.BookmarkState
import design.R
import app.footer.PostFooter
import app.footer.ProvidePostFooterComposableDimensions as PostFooterDimensionsProvider
import app.footer.PostFooterType
import app.footer.defaultPostFooterDimensions
import app.footer.FooterDate
import app.remoteimage.ThemeBackgrounds
import app.image.blur.ImageRemoteWithCustomTransformations
import kotlinx.coroutines.launch
import app.feed.player.postHeader
import app.feed.player.PostVisual
import app.feed.player.Section
import app.feed.postui.FeedItemUiData
import app.feed.signature.LocalSignatureDimensions
import app.feed.signature.buildCardConstraints as signatureConstraintSet
import app.factory2.maybeSelectableTextObject as TextComposable
import ad.feed.VideoController

// Renders the signature with its bookmark and shared actions.
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SignatureComposable(
    uiData: FeedItemUiData.SignaturePostUiData,
    bookmarkState: BookmarkState?,
    onSharedClicked: suspend () -> Unit,
    onPostClicked: suspend () -> Unit,
    onBookmarkClicked: suspend () -> Unit,
    videoController: VideoController,
    position: Int,
    modifier: Modifier = Modifier,
) {
    // This scope belongs to this composable's place in the composition, so any launched click
    // handler is cancelled once the card leaves the composition.
    val scope = rememberCoroutineScope()
    // The section style's background colour wins. When it is null, the design colour contrast_200
    // is used instead. The resulting Int colour tints both the blurred image and the divider.
    val color = uiData.section.textObjectModel.style.backgroundColor
        ?: (LocalContext.current as Context).getColor(R.color.contrast_200)

    val dimensions = LocalSignatureDimensions.current
    Surface(
        onClick = {
            scope.launch {
                // The Surface takes a regular lambda, so the suspend callback must run inside a
                // launched coroutine.
                onPostClicked()
            }
        },
        modifier = modifier,
        shape = RoundedCornerShape(dimensions.cardCornerSize),
        elevation = dimensions.cardElevation
    ) {
        // The bookmark and share callbacks are wrapped the same way here, so Content and
        // BottomPart never need a coroutine scope of their own.
        Content(
            uiData = uiData,
            bookmarkState = bookmarkState,
            color = color,
            onBookmarkClicked = {
                scope.launch { onBookmarkClicked() }
            },
            onSharedClicked = {
                scope.launch { onSharedClicked() }
            },
            videoController = videoController,
            position = position
        )
    }
}

// Renders the signature card content.
@Composable
private fun Content(
    uiData: FeedItemUiData.SignaturePostUiData,
    bookmarkState: BookmarkState?,
    color: Int,
    onBookmarkClicked: () -> Unit,
    onSharedClicked: () -> Unit,
    videoController: VideoController,
    position: Int
) {
    // The constraint set depends on whether a header exists. Every layoutId used below must match
    // an id in the set that buildCardConstraints returns.
    ConstraintLayout(
        constraintSet = signatureConstraintSet(uiData.header != null),
        modifier = Modifier.fillMaxSize()
    ) {
        // With a null header, no HEADER child is emitted at all.
        uiData.header?.let { header ->
            postHeader(Modifier.layoutId("HEADER"), header, uiData.isDarkMode)
        }
        // The card's list position is passed on as firstId, together with the shared video
        // controller.
        PostVisual(
            Modifier.layoutId("IMAGE"),
            uiData.visual,
            videoController,
            firstId = position
        )
        // The same URL as the visual is loaded a second time with custom transformations and
        // tinted with the card colour. The Pair and the boolean are passed through unchanged.
        ImageRemoteWithCustomTransformations(
            uiData.visual.url,
            Modifier.layoutId("BLURRED_IMAGE"),
            color,
            Pair(130, 2),
            true
        )
        // Color(Int) reads the Int colour as packed ARGB.
        Divider(Modifier.layoutId("SEPARATOR_LINE"), Color(color))
        Section(uiData.section.textObjectModel, Modifier.layoutId("SECTION_TITLE"))
        BottomPart(
            uiData = uiData,
            bookmarkState = bookmarkState,
            modifier = Modifier.layoutId("BOTTOM_PART"),
            onBookmarkClicked = onBookmarkClicked,
            onSharedClicked = onSharedClicked
        )
    }
}

// Renders the bottom part of a signature post.
@Composable
private fun BottomPart(
    uiData: FeedItemUiData.SignaturePostUiData,
    bookmarkState: BookmarkState?,
    modifier: Modifier = Modifier,
    onBookmarkClicked: () -> Unit,
    onSharedClicked: () -> Unit
) {
    val dimensions = LocalSignatureDimensions.current

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        // This top spacing is always present, whether or not a super-title exists.
        Spacer(modifier = Modifier.height(dimensions.textTopSpacing))
        // The let returns Unit, which is never null, so the fallback spacer runs only when
        // supTitle is null. With a super-title, the layout is text plus suptitleToTitleSpacing.
        // Without one, it is only suptitleGoneSpacing.
        uiData.supTitle?.let { supTitle ->
            TextComposable(
                textObjectModel = supTitle.textObjectModel,
                textModifier = Modifier.padding(horizontal = dimensions.textHorizontalPadding),
                maxLines = supTitle.maxLines
            )
            Spacer(modifier = Modifier.height(dimensions.suptitleToTitleSpacing))
        } ?: Spacer(modifier = Modifier.height(dimensions.suptitleGoneSpacing))
        // weight(1f, fill = false) lets the title take at most the Column's remaining height
        // without being stretched to fill it. maxLines still caps the line count.
        TextComposable(
            textObjectModel = uiData.title.textObjectModel,
            textModifier = Modifier
                .weight(1f, fill = false)
                .padding(horizontal = dimensions.textHorizontalPadding),
            maxLines = uiData.title.maxLines
        )
        Spacer(
            modifier = Modifier.height(dimensions.titleToFooterSpacing)
        )
        // The footer is given its default dimensions rather than card-specific ones.
        PostFooterDimensionsProvider(defaultPostFooterDimensions()) {
            // Only FooterDate entries from dates are passed to the footer; other entries are
            // dropped. The background is the dark or light theme, chosen by isDarkMode.
            PostFooter(
                PostFooterType.NORMAL,
                false,
                0,
                uiData.dates.filterIsInstance<FooterDate>(),
                if (uiData.isDarkMode) ThemeBackgrounds.dark else ThemeBackgrounds.light,
                Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                content = null,
                bookmarkState = if (bookmarkState is BookmarkState.BookmarkStateOn) {
                    // A BookmarkStateOn is rebuilt with the same isBookmarked value.
                    BookmarkState.BookmarkStateOn(bookmarkState.isBookmarked)
                } else {
                    // Any other state, null included, shows as BookmarkStateOff. For example, a
                    // post with no bookmarkState renders the footer in the off state.
                    BookmarkState.BookmarkStateOff
                },
                onBookmarkClick = onBookmarkClicked,
                onShareClick = onSharedClicked
            )
        }
    }
}
