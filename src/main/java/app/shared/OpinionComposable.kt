/*
 * Draws an opinion post as a clickable card with a fixed aspect ratio. OpinionComposable wraps
 * Content in a Surface and turns its suspend callbacks into launches on one composition scope.
 * Content stacks the section labels, the texts, the author row and the bookmark/share footer over
 * a background chosen for the current theme. OpinionTexts measures the lead ahead of time, then
 * compares that against the height the lead actually receives after layout, and drops the lead
 * when it would not fit. Each composable takes its sizes from LocalOpinionDimensions.
 */
package app.shared

import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.bookmark.BookmarkState
import app.feed.R
import app.feed.label.PostLabel
import app.feed.postui.FeedItemUiData
import app.footer.PostFooter
import app.footer.PostFooterType
import app.footer.ProvidePostFooterDimensions
import app.footer.bookmark.PostBookmarkState
import app.footer.colors.OpinionFooterIconColor
import app.footer.colors.OpinionFooterIconColorInverted
import app.footer.colors.OpinionFooterTextColor
import app.footer.colors.OpinionFooterTextColorInverted
import app.footer.opinionPostFooterDimensions
import app.model.AuthorModel
import app.audio.model.colors
import app.textobject.toTextStyle
import app.textobject.ui.TextObjectView
import app.theme.isDarkTheme
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kotlinx.coroutines.launch
import app.design.R as DesignR

@Composable
fun OpinionComposable(
    uiData: FeedItemUiData.OpinionPostUiData,
    bookmarkState: BookmarkState?,
    modifier: Modifier,
    onPostClicked: suspend () -> Unit,
    onBookmarkClicked: suspend () -> Unit,
    onSharedClicked: suspend () -> Unit
) {

    // This scope is tied to the composition, so a click handler that is still running is cancelled
    // when the card leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    val dimensions = LocalOpinionDimensions.current

    // The aspect ratio sets the height from the width. For example, a width of 300dp gives a
    // height of about 399dp (300 / 0.7514451). Corner radius and elevation come from the shared
    // dimensions.
    Surface(
        onClick = {
            coroutineScope.launch {
                onPostClicked()
            }
        },
        modifier = modifier.aspectRatio(0.7514451f),
        shape = RoundedCornerShape(dimensions.cornerRadius),
        elevation = dimensions.elevation
    ) {
        // Content expects plain callbacks, so each suspend callback is wrapped in a launch on the
        // same scope that the post click uses.
        Content(
            uiData,
            bookmarkState,
            onBookmarkClicked = {
                coroutineScope.launch {
                    onBookmarkClicked()
                }
            },
            onSharedClicked = {
                coroutineScope.launch {
                    onSharedClicked()
                }
            }
        )
    }
}

@Composable
private fun Author(
    author: AuthorModel,
    darkMode: Boolean,
    modifier: Modifier = Modifier
) {
    val dimensions = LocalOpinionDimensions.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = dimensions.authorTopPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // When the author has no photo, neither the image nor the spacer is emitted, so the name
        // starts at the row's start edge.
        author.photo?.let { photo ->
            val context = LocalContext.current
            // Shown while the photo loads and when it fails to load
            val placeholder = remember(context) {
                // The remember is keyed on the context, so the placeholder drawable is built once
                // per context rather than on every recomposition.
                ColorDrawable(context.getColor(DesignR.color.author_photo_placeholder))
            }
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(photo.url)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensions.authorPhotoSize)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(dimensions.authorPhotoSpacing))
        }

        // The author name may wrap to at most five lines.
        TextObjectView(
            author.name,
            maxLines = 5,
            darkMode = darkMode
        )

    }
}

@Composable
private fun Content(
    uiData: FeedItemUiData.OpinionPostUiData,
    bookmarkState: BookmarkState?,
    onBookmarkClicked: () -> Unit,
    onSharedClicked: () -> Unit
) {
    val darkMode = isDarkTheme()
    val dimensions = LocalOpinionDimensions.current
    val borderWidth = LocalOpinionDimensions.current.borderWidth

    // The post may define its own background color for each theme
    val customBackgroundColor = if (darkMode) {
        uiData.darkBackgroundColor?.color?.let { Color(it) }
    } else {
        uiData.backgroundColor?.color?.let { Color(it) }
    }
    // The resource color is used whenever the post gives no color for the active theme. For
    // example, in dark mode with only a light color set, the default is used.
    val backgroundColor = customBackgroundColor ?: colorResource(R.color.opinion_background)

    // A border is added only for a positive width. Otherwise the bare Modifier leaves the chain
    // unchanged.
    val borderModifier = if (borderWidth > 0.dp) {
        Modifier.border(
            borderWidth,
            colorResource(R.color.opinion_border),
            RoundedCornerShape(dimensions.cornerRadius)
        )
    } else {
        Modifier
    }

    // Background and border come before padding, so they cover the full card, padding included.
    // The background uses backgroundCornerRadius, while the border and the Surface use
    // cornerRadius.
    Column(
        modifier = Modifier
            .background(backgroundColor, RoundedCornerShape(dimensions.backgroundCornerRadius))
            .then(borderModifier)
            .padding(
                start = dimensions.horizontalPadding,
                top = dimensions.topPadding,
                end = dimensions.horizontalPadding
            )
            .fillMaxSize()
    ) {

        Row(
            modifier = Modifier.padding(bottom = dimensions.headerBottomPadding),
            horizontalArrangement = Arrangement.spacedBy(dimensions.headerSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The extra label appears only when it exists and is marked visible. The section label
            // is always shown after it.
            uiData.label?.textObjectModel?.takeIf { it.isVisible }?.let {
                PostLabel(it)
            }
            PostLabel(uiData.section.textObjectModel)
        }

        // The weight gives the texts all the height left over after the header, author row and
        // footer are measured.
        OpinionTexts(uiData, darkMode, Modifier.weight(1f))

        Author(uiData.author, darkMode, Modifier)

        ProvidePostFooterDimensions(opinionPostFooterDimensions) {
            // Only BookmarkStateOn counts as bookmarked. A null state or any other state maps to
            // NotBookmarked.
            val postBookmarkState = if (bookmarkState is BookmarkState.BookmarkStateOn) {
                PostBookmarkState.Bookmarked(bookmarkState.bookmark)
            } else {
                PostBookmarkState.NotBookmarked
            }
            // The inverted flag switches both the footer text color and the icon color.
            PostFooter(
                PostFooterType.OPINION,
                false,
                0,
                uiData.dates,
                if (uiData.isInverted) OpinionFooterTextColorInverted else OpinionFooterTextColor,
                Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                if (uiData.isInverted) OpinionFooterIconColorInverted else OpinionFooterIconColor,
                null,
                postBookmarkState,
                onBookmarkClicked = onBookmarkClicked,
                onSharedClicked = onSharedClicked
            )
        }

    }

}

@Composable
private fun OpinionTexts(
    uiData: FeedItemUiData.OpinionPostUiData,
    darkMode: Boolean,
    modifier: Modifier = Modifier
) {
    val dimensions = LocalOpinionDimensions.current
    // This flag starts false, so the lead is composed at first. Nothing in this function sets it
    // back to false, so once the lead is dropped it stays hidden while this state is kept.
    var isClamped by remember {
        mutableStateOf(false)
    }
    val textMeasurer = rememberTextMeasurer()
    // Height the lead needs with its line limit, compared with the space left for it
    val leadLayoutResult = remember(uiData.lead) {
        // The measurement is remembered per lead and has no width constraint. It serves only as
        // the source of text, style and line limit for the re-measure done in onSizeChanged.
        uiData.lead?.let { lead ->
            val textObjectModel = lead.textObjectModel
            textMeasurer.measure(
                text = textObjectModel.text.annotatedString,
                style = toTextStyle(textObjectModel.style, textObjectModel.colors(darkMode).textColor),
                maxLines = lead.maxLines
            )
        }
    }

    Column(
        modifier = modifier,
    ) {
        // The kicker is optional and, when present, sits above the title with its own line limit.
        uiData.kicker?.let { kicker ->
            TextObjectView(
                kicker.textObjectModel,
                modifier = Modifier.padding(bottom = dimensions.kickerBottomPadding),
                maxLines = kicker.maxLines,
                darkMode = darkMode
            )
        }

        // The title is always shown, capped at its own maxLines, before the lead gets any space.
        TextObjectView(
            uiData.title.textObjectModel,
            modifier = Modifier.padding(bottom = dimensions.titleBottomPadding),
            maxLines = uiData.title.maxLines,
            darkMode = darkMode
        )

        uiData.lead?.let { lead ->
            // The lead is hidden once it does not fit in the remaining height
            if (!isClamped) {
                // The weight gives the lead the remaining column height. onSizeChanged then
                // re-measures the text at the actual width and compares heights. For example, if
                // the lead is laid out 120px tall but its text needs 180px at that width,
                // isClamped becomes true and the lead is removed. A missing measurement yields 0f,
                // which never exceeds the height, so the lead stays.
                TextObjectView(
                    lead.textObjectModel,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .onSizeChanged { size ->
                            isClamped = (leadLayoutResult?.layoutInput?.let { input ->
                                textMeasurer.measure(
                                    text = input.text,
                                    style = input.style,
                                    maxLines = input.maxLines,
                                    constraints = Constraints(maxWidth = size.width)
                                ).size.height.toFloat()
                            } ?: 0f) > size.height
                        },
                    darkMode = darkMode,
                    verticalAlignment = Alignment.Top
                )
            }
        }

    }
}
