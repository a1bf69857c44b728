/*
 * Renders one feed post as a clickable Material card. RegularComposable fixes the layout: an
 * optional header, a box with a fixed aspect ratio that stacks caller content, the section and tag
 * row and a colored bar, then TextualArea and a trailing slot. StandardPost fills the two slots
 * with a PostVisual and a PostFooter, and wraps its plain click callback in the suspend form that
 * RegularComposable launches. Every size and spacing is read from LocalStandardDimensions.current.
 * inlineHeader moves the header from above the box to inside it, and also lets the text area take
 * the column's leftover height.
 */
package dimensions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import app.feed.player.postHeader as PostHeaderContent
import app.feed.player.PostTypeDescriptor
import app.feed.player.PostVisual
import app.feed.player.ProvideLocalPostVisualDimensions
import app.feed.player.Section as SectionText
import app.feed.player.DynamicSection as TagText
import app.feed.postui.FeedItemUiData
import app.footer.PostFooter
import app.footer.PostFooterType
import app.footer.ProvidePostFooterComposableDimensions as ProvidePostFooterDimensions
import app.footer.dimensionsUniform
import app.model.HeaderModel
import app.bookmark.BookmarkState
import app.cache.ThemeColors as ThemeColorRole
import app.footer.FooterDate
import app.remoteimage.ThemeBackgrounds
import app.factory2.maybeSelectableTextObject
import app.renbera.postBackground
import ad.feed.VideoController
import kotlinx.coroutines.launch

@Composable
fun ColumnScope.TextualArea(
    weighted: Boolean,
    uiData: FeedItemUiData.BasePostUiData,
    modifier: Modifier = Modifier
) {
    val isDarkMode = uiData.isDarkMode
    val uiDriverDimensions = LocalStandardDimensions.current
    // weight is only available in ColumnScope; with weighted true the text column fills the height
    // left in the parent column instead of wrapping its content.
    val column = if (weighted) modifier.weight(1f) else modifier

    Column(
        modifier = column,
        verticalArrangement = Arrangement.spacedBy(uiDriverDimensions.getTextualAreaItemsSpacing()),
        horizontalAlignment = Alignment.Start
    ) {
        // A missing supTitle or lead is skipped entirely, so the spacedBy gaps appear only between
        // the blocks that are present.
        uiData.supTitle?.let {
          // The mapper's maxLines caps the block's line count.
          maybeSelectableTextObject(it.textObjectModel,
                textModifier = Modifier.fillMaxWidth(),
                maxLines = it.maxLines,
                includeBorder = isDarkMode
            )
        }

        // The title is always drawn, and every text block gets a border exactly when the post is
        // in dark mode.
        maybeSelectableTextObject(uiData.title.textObjectModel,
            textModifier = Modifier.fillMaxWidth(),
            maxLines = uiData.title.maxLines,
            includeBorder = isDarkMode
        )

        uiData.lead?.let {
            // This top padding adds to the spacedBy gap, which sets the lead slightly further
            // apart than the other items.
            maybeSelectableTextObject(it.textObjectModel,
                textModifier = Modifier.fillMaxWidth().padding(top = uiDriverDimensions.getTextualAreaLeadTopPadding()),
                maxLines = it.maxLines,
                includeBorder = isDarkMode,
            )
        }
    }
}

@Composable
private fun PostHeader(
    header: HeaderModel?,
    isDarkMode: Boolean,
    modifier: Modifier = Modifier
) {
    // A null header draws nothing, so callers can pass uiData.header without checking it first.
    header?.let { PostHeaderContent(modifier, it, isDarkMode) }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RegularComposable(
    uiData: FeedItemUiData.BasePostUiData,
    onPostClicked: suspend () -> Unit,
    modifier: Modifier = Modifier,
    inlineHeader: Boolean = false,
    showSectionAndTag: Boolean = true,
    beforeSection: @Composable () -> Unit = {},
    afterContent: @Composable () -> Unit = {}
) {
    // This scope is cancelled when the card leaves composition, which also cancels any click
    // handler still running.
    val scope = rememberCoroutineScope()
    val dimensions = LocalStandardDimensions.current
    val cardElevation = dimensions.getCardElevation()
    val cardShape = RoundedCornerShape(dimensions.getCardCornerSize())
    Card(
        onClick = remember(scope, onPostClicked) {
            { scope.launch { onPostClicked() } }
        },
        modifier = modifier,
        shape = cardShape,
        elevation = cardElevation,
    ) {
        Column(
            modifier = Modifier.postBackground(uiData.isDarkMode, uiData),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Header placement: with inlineHeader false the header sits above the visual; with
            // true it is drawn inside the box further down, and a podcast post then gets no header
            // at all.
            if (!inlineHeader)
                PostHeader(
                    header = uiData.header,
                    isDarkMode = uiData.isDarkMode,
                )

            // Box children are drawn in order, so the beforeSection content is the bottom layer
            // and the section row, bar and inline header paint over it; aspectRatio derives the
            // box height from its width.
            Box(modifier = Modifier.aspectRatio(dimensions.getImageAspectRatio())) {
                beforeSection()

                if (showSectionAndTag) {
                    SectionAndTag(dimensions, uiData)
                }

                // Colored bar along the bottom of the visual, tinted with the section color when there is one
                val sectionColor = uiData.section.textObjectModel.style.backgroundColor
                // When backgroundColor is null the bar is still laid out at its full height but
                // painted Transparent.
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(dimensions.getSectionColoredSpacerHeight())
                        .align(Alignment.BottomStart)
                        .background(sectionColor?.let { Color(it) } ?: Color.Transparent)
                )

                // Both conditions must hold, so inlineHeader true with a PODCAST type renders
                // neither header branch.
                if (inlineHeader && uiData.postDimension.type != PostTypeDescriptor.PODCAST) {
                    PostHeader(
                        header = uiData.header,
                        isDarkMode = uiData.isDarkMode,
                    )
                }
            }

            // weighted follows inlineHeader, so the text area stretches only in the inline-header
            // layout.
            TextualArea(
                weighted = inlineHeader,
                uiData = uiData,
                modifier = Modifier
                    .padding(horizontal = dimensions.getContentHorizontalPadding())
                    .padding(top = dimensions.getCardContentVerticalPadding())
            )

            afterContent()
        }
    }
}

@Composable
fun BoxScope.SectionAndTag(
    dimensions: StandardDimensions,
    uiData: FeedItemUiData.BasePostUiData
) {
    // The padding is applied on all sides, so the row is inset from the bottom and left edges by
    // the same content padding.
    Row(
        modifier = Modifier.align(Alignment.BottomStart).padding(dimensions.getContentHorizontalPadding()),
        horizontalArrangement = Arrangement.spacedBy(dimensions.getTagSpacing()),
        verticalAlignment = Alignment.Top
    ) {
        // The tag is drawn only when present, and always to the left of the section.
        uiData.tag?.let { TagText(it.textObjectModel, null, Modifier, uiData.isDarkMode) }
        SectionText(uiData.section.textObjectModel)
    }
}

@Composable
fun StandardPost(
    uiData: FeedItemUiData.BasePostUiData,
    videoController: VideoController,
    bookmarkState: BookmarkState?,
    emitPostClickable: () -> Unit,
    onSharedClicked: () -> Unit,
    onBookmarkClicked: () -> Unit,
    modifier: Modifier = Modifier,
    inlineHeader: Boolean = false
) {
    val dimensions = LocalStandardDimensions.current
    // This adapts the non-suspend callback to the suspend type RegularComposable expects;
    // remembering it keyed on emitPostClickable keeps the card's onClick key stable.
    val onPostClicked = remember(emitPostClickable) {
        suspend { emitPostClickable() }
    }
    RegularComposable(
        uiData = uiData,
        onPostClicked = onPostClicked,
        modifier = modifier,
        inlineHeader = inlineHeader,
        showSectionAndTag = true,
        beforeSection = {
            ProvideLocalPostVisualDimensions(uiData.header != null) {
                // The visual uses the same aspect ratio as the enclosing box, so it fills that box
                // exactly underneath the overlays.
                PostVisual(
                    Modifier.aspectRatio(dimensions.getImageAspectRatio()),
                    uiData.visual,
                    videoController,
                    resizeMode = 4
                )
            }
        },
        afterContent = {
            ProvidePostFooterDimensions(dimensionsUniform()) {
                // The footer tint comes from a theme color resource, while the background below is
                // chosen from the dark-mode flag.
                val tint = colorResource(ThemeColorRole.footerTint)
                // Only the entries of uiData.dates that are FooterDate instances reach the footer;
                // all others are dropped.
                PostFooter(
                    PostFooterType.NORMAL,
                    false,
                    0,
                    uiData.dates.filterIsInstance<FooterDate>(),
                    if (uiData.isDarkMode) ThemeBackgrounds.dark else ThemeBackgrounds.light,
                    Modifier,
                    tint,
                    null,
                    null,
                    bookmarkState,
                    onBookmarkClick = onBookmarkClicked,
                    onShareClick = onSharedClicked
                )
            }
        }
    )
}
