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
import app.feed.player.PostHeaderContent
import app.feed.player.PostTypeDescriptor
import app.feed.player.PostVisual
import app.feed.player.PostVisualContainer
import app.feed.player.SectionText
import app.feed.player.TagText
import app.feed.postui.FeedItemUiData
import app.footer.PostFooter
import app.footer.PostFooterType
import app.footer.ProvidePostFooterDimensions
import app.footer.dimensionsUniform
import app.model.HeaderModel
import app.bookmark.BookmarkState
import app.cache.ThemeColorRole
import app.cache.darkThemeColors
import app.cache.lightThemeColors
import app.textobject.maybeSelectableTextObject
import app.renbera.postBackground
import ad.feed.PlayerView2
import kotlinx.coroutines.launch

/**
 * Extends ColumnScope so the caller's Column can hand out weight(1f).
 */
@Composable
fun ColumnScope.TextualArea(
    weighted: Boolean,
    uiData: FeedItemUiData.BasePostUiData,
    modifier: Modifier = Modifier
) {
    val isDarkMode = uiData.isDarkMode
    val uiDriverDimensions = LocalStandardDimensions.current
    val column = if (weighted) modifier.weight(1f) else modifier

    Column(
        modifier = column,
        verticalArrangement = Arrangement.spacedBy(uiDriverDimensions.textualAreaItemsSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        uiData.supTitle?.let {
          // Setting minLines to maxLines reserves the full line count, so the block keeps the same
          // height however short the text is.
          it.textObjectModel.maybeSelectableTextObject(
                modifier = Modifier.fillMaxWidth(),
                minLines = it.maxLines,
                isDarkMode = isDarkMode
            )
        }

        uiData.title.textObjectModel.maybeSelectableTextObject(
            modifier = Modifier.fillMaxWidth(),
            minLines = uiData.title.maxLines,
            isDarkMode = isDarkMode
        )

        uiData.dates?.let {
            // This top padding adds to the spacedBy gap, which sets the dates slightly further
            // apart than the other items.
            it.textObjectModel.maybeSelectableTextObject(
                modifier = Modifier.fillMaxWidth().padding(top = uiDriverDimensions.textualAreaLeadTopPadding),
                minLines = it.maxLines,
                isDarkMode = isDarkMode,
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
    // Renders nothing when the header is null.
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
    val scope = rememberCoroutineScope()
    val dimensions = LocalStandardDimensions.current
    val cardElevation = dimensions.cardElevation
    val cardShape = RoundedCornerShape(dimensions.cardCornerSize)
    // remember keyed on scope and onPostClicked keeps the same click lambda across recompositions
    // until either changes. The suspend handler runs in the composition's coroutine scope, so it
    // is cancelled if the card leaves composition.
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
            // The header appears in one place only: above the visual here, or inside the visual
            // box when inlineHeader is true.
            if (!inlineHeader)
                PostHeader(
                    header = uiData.header,
                    isDarkMode = uiData.isDarkMode,
                )

            // Box children stack in call order, so the visual from beforeSection is drawn first
            // and the section row, bar and inline header sit on top of it.
            Box(modifier = Modifier.aspectRatio(dimensions.visualAspectRatio)) {
                beforeSection()

                if (showSectionAndTag) {
                    SectionAndTag(dimensions, uiData)
                }

                // Colored bar along the bottom of the visual, tinted with the section color when there is one
                val sectionColor = uiData.section.textObjectModel.style.backgroundColor
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(dimensions.sectionBarHeight)
                        .align(Alignment.BottomStart)
                        .background(sectionColor?.let { Color(it) } ?: Color.Transparent)
                )

                // The inline header is never drawn for PODCAST posts, and the header above the
                // visual is skipped whenever inlineHeader is true, so a podcast with inlineHeader
                // shows no header at all.
                if (inlineHeader && uiData.kind.type != PostTypeDescriptor.PODCAST) {
                    PostHeader(
                        header = uiData.header,
                        isDarkMode = uiData.isDarkMode,
                    )
                }
            }

            TextualArea(
                weighted = inlineHeader,
                uiData = uiData,
                modifier = Modifier
                    .padding(horizontal = dimensions.contentPadding)
                    .padding(top = dimensions.textualAreaTopPadding)
            )

            afterContent()
        }
    }
}

/**
 * Extends BoxScope so the row can align to the bottom start of the visual box.
 */
@Composable
fun BoxScope.SectionAndTag(
    dimensions: StandardDimensions,
    uiData: FeedItemUiData.BasePostUiData
) {
    Row(
        modifier = Modifier.align(Alignment.BottomStart).padding(dimensions.contentPadding),
        horizontalArrangement = Arrangement.spacedBy(dimensions.tagSpacing),
        verticalAlignment = Alignment.Top
    ) {
        // The tag is optional and always comes before the section.
        uiData.tag?.let { TagText(it.textObjectModel, null, Modifier, uiData.isDarkMode) }
        SectionText(uiData.section.textObjectModel)
    }
}

@Composable
fun StandardPost(
    uiData: FeedItemUiData.BasePostUiData,
    videoController: PlayerView2,
    bookmarkState: BookmarkState?,
    emitPostClickable: () -> Unit,
    onSharedClicked: () -> Unit,
    onBookmarkClicked: () -> Unit,
    modifier: Modifier = Modifier,
    inlineHeader: Boolean = false
) {
    val dimensions = LocalStandardDimensions.current
    // Wrapping in a suspend lambda under remember gives RegularComposable a stable onPostClicked,
    // so its own remembered click handler is rebuilt only when emitPostClickable changes.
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
            PostVisualContainer(uiData.header != null) {
                PostVisual(
                    Modifier.aspectRatio(dimensions.visualAspectRatio),
                    uiData.visual,
                    videoController,
                    variant = 4
                )
            }
        },
        afterContent = {
            ProvidePostFooterDimensions(dimensionsUniform()) {
                val tint = colorResource(ThemeColorRole.footerTint)
                PostFooter(
                    PostFooterType.NORMAL,
                    false,
                    0,
                    uiData.footerData,
                    if (uiData.isDarkMode) darkThemeColors() else lightThemeColors(),
                    Modifier,
                    tint,
                    null,
                    null,
                    bookmarkState,
                    onBookmarkClicked,
                    onSharedClicked
                )
            }
        }
    )
}
