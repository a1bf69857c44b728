package app.feed.post

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.article.MediaSource
import app.article.thumbnail
import arrow.core.Either
import app.either.ItemViewModelMapper
import app.factory2.TextModule
import app.feed.player.PostTypeDescriptor
import app.feed.postui.PostUiData
import dimensions.PostHeader
import app.footer.PostFooter
import app.footer.PostFooterType
import app.footer.ProvidePostFooterComposableDimensions as ProvidePostFooterDimensions
import app.footer.dimensionsSmallGap
import app.footer.dimensionsZeroStart
import app.model.HeaderModel
import app.module.assembly.Container
import app.footer.FooterDate
import app.remoteimage.R
import app.remoteimage.ThemeBackgrounds
import app.style.StyleModel
import app.textobject.TextObjectModel
import androidx.compose.material.Divider
import coil.compose.AsyncImage
import coil.request.ImageRequest

fun compactPostItemDimensions(): PostItemDimensions {
    return PostItemDimensions(
        0.dp,
        4.dp,
        10.dp,
        12.dp,
        16.dp,
        false,
        16.dp,
        dimensionsSmallGap(),
        4.dp,
        8.dp,
        4.dp,
    )
}

val LocalPostItemDimensions = staticCompositionLocalOf { defaultPostItemDimensions() }

@Composable
fun PostContent(
    uiData: PostUiData,
    state: FeedPostViewModel.State,
    onPostClicked: () -> Unit,
    onBookmarkClicked: () -> Unit,
    onShareClicked:() -> Unit,
    modifier: Modifier = Modifier
) {
    // The `!!` requires a resolved style: the dark styles in dark mode, or the light styles as a
    // fallback. If both are null, composing this post throws.
    val bodyStyle = resolvePostBody(uiData, uiData.isDarkMode)!!
    // The interaction source is remembered so that the same instance, with its press and ripple
    // state, survives recomposition. A new source on each pass would lose any ripple that is still
    // running.
    val interactionSource = remember { MutableInteractionSource() }

    // The content lambda has a BoxScope receiver, because PostContentSeparator is a BoxScope
    // extension. That receiver lets the separator be aligned to the bottom edge over the Column.
    Container(
        style = bodyStyle,
        modifier = modifier.clickable(interactionSource = interactionSource, indication = ripple(), onClick = onPostClicked),
    ) {
        // All spacing below comes from the nearest ProvidePostItemDimensions. Without one, it
        // falls back to defaultPostItemDimensions.
        val dimensions = LocalPostItemDimensions.current
        Column(
            modifier = Modifier.padding(horizontal = dimensions.columnHorizontalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.padding(top = dimensions.topContentPadding),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(dimensions.visualAndTextSpacing)
            ) {
                // The image has weight 0.45 and the texts have weight 1, so the image gets
                // 0.45/1.45 (about 31%) of the row width left after spacing. With aspect ratio
                // 1.11, an image 100dp wide is about 90dp tall.
                Visual(
                    uiData.visual,
                    modifier = Modifier.weight(0.45f).aspectRatio(1.1100917f).clip(RoundedCornerShape(CornerSize(dimensions.visualCorner)))
                )
                // This always returns a value, so from this caller Texts always draws a header.
                val headerTags = getTagSectionData(uiData)
                Texts(
                    modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
                    title = uiData.title.textObjectModel,
                    subtitle = uiData.supTitle?.textObjectModel,
                    header = headerTags,
                    isDark = uiData.isDarkMode
                )
            }

            ProvidePostFooterDimensions(dimensions.postFooterDimensions) {
                // Only FooterDate entries reach the footer. Entries of any other type in `dates`
                // are dropped.
                val tags = uiData.dates.filterIsInstance<FooterDate>()
                val background = if (uiData.isDarkMode) ThemeBackgrounds.dark else ThemeBackgrounds.light
                val bgColor = colorResource(R.color.post_footer_background)
                // This is null when the state has no clickable bookmark. The footer then receives
                // no bookmark state.
                val bookmarkState = state.postClickableBookmark?.bookmarkState
                val isPodcast = uiData.postDimension.type == PostTypeDescriptor.PODCAST
                PostFooter(
                    PostFooterType.NORMAL,
                    isPodcast,
                    0,
                    tags,
                    background,
                    Modifier,
                    bgColor,
                    bookmarkState = bookmarkState,
                    onBookmarkClick = onBookmarkClicked,
                    onShareClick = onShareClicked
                )
            }
        }

        // This is true in the default dimensions and false in the compact ones, so only
        // default-sized items draw a separator.
        if (dimensions.separatorEnabled) {
            PostContentSeparator(uiData)
        }
    }
}

@Composable
private fun BoxScope.PostContentSeparator(uiData: PostUiData, modifier: Modifier = Modifier) {
    // The separator reads its thickness from the same provided dimensions as the post body.
    val dimensions = LocalPostItemDimensions.current
    // Only a visible separator gets the configured thickness. The last item's is transparent,
    // with Divider's own default thickness.
    if (uiData.isLastItem) {
        Divider(color = Color.Transparent, modifier = modifier.fillMaxWidth().align(Alignment.BottomCenter))
    } else {
        Divider(modifier = modifier.fillMaxWidth().align(Alignment.BottomCenter), thickness =  dimensions.separatorThickness)
    }
}

/**
 * Provides PostItemDimensions to the composition tree, allowing for customized layouts.
 *
 * @param dimensions The custom dimensions for PostContent and related components.
 * @param content The content that will receive these dimensions.
 */
@Composable
fun ProvidePostItemDimensions(
    dimensions: PostItemDimensions = defaultPostItemDimensions(),
    content: @Composable () -> Unit
) {
    // Only the dimensions of the first composition are kept
    val rememberedDimensions = remember { dimensions }
    // Descendants read these dimensions through LocalPostItemDimensions. A nested provider
    // overrides them only for its own subtree. Because the local is static, a changed value
    // recomposes the whole content instead of only the readers.
    CompositionLocalProvider(LocalPostItemDimensions provides rememberedDimensions, content = content)
}

@Composable
private fun Texts(
    modifier: Modifier = Modifier,
    title: TextObjectModel? = null,
    subtitle: TextObjectModel? = null,
    header: Either<HeaderModel, TextObjectModel>?,
    isDark: Boolean
) {
    // The spacing applies only between children that are actually emitted. An absent subtitle
    // therefore leaves no empty gap.
    val dimensions = LocalPostItemDimensions.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dimensions.textVerticalSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // The drawing order is header, then subtitle (one line), then title (up to two lines).
        // Each part is skipped when it is null.
        if (header != null) {
            PostHeader(header, isDark)
        }
        if (subtitle != null) {
            TextModule(subtitle, maxLines = 1)
        }
        if (title != null) {
            TextModule(title, maxLines = 2)
        }
    }
}

@Composable
private fun Visual(media: MediaSource, modifier: Modifier = Modifier) {
    // The same placeholder drawable is shown while loading and when loading fails. A failed
    // thumbnail therefore looks the same as one still loading.
    val url = media.thumbnail
    val image = ImageRequest.Builder(LocalContext.current)
        .data(url)
        .placeholder(R.drawable.image_placeholder)
        .error(R.drawable.image_placeholder)

    // Crop scales the image until it fills the weighted, aspect-ratio box, and trims whatever
    // overflows.
    AsyncImage(
        model = image.build(),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}

fun defaultPostItemDimensions(): PostItemDimensions {
    return PostItemDimensions(
        16.dp,
        16.dp,
        10.dp,
        6.dp,
        16.dp,
        true,
        16.dp,
        dimensionsZeroStart(),
        4.dp,
        8.dp,
        4.dp
    )
}

/**
 * Dark styles are used only in dark mode and only when they are non-null. For example, dark=true
 * with darkStyles=null returns the light styles. With dark=false, darkStyles is ignored even if it
 * is set.
 */
private fun resolvePostBody(uiData: PostUiData, dark: Boolean): StyleModel? {
    val darkBody = uiData.darkStyles.takeIf { dark }
    return darkBody ?: uiData.styles
}

/**
 * The priorities are: a header whose count is non-null, then a tag with non-blank text, then the
 * section. The section is the unconditional fallback, so a result is always produced.
 */
@Composable
private fun getTagSectionData(uiData: PostUiData): Either<HeaderModel, TextObjectModel> {
    if(uiData.header?.count != null) {
        return ItemViewModelMapper.fromHeader(uiData.header!!)
    }

    // A tag with blank or whitespace-only text is treated as missing, and the section text is used
    // instead.
    if(uiData.tag?.textObjectModel?.text?.isNotBlank() == true) {
        return ItemViewModelMapper.fromText(uiData.tag!!.textObjectModel)
    }

    return ItemViewModelMapper.fromText(uiData.section.textObjectModel)
}
