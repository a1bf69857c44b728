/*
 * Draws a feed card for a thematic list: a clickable title header, a divider, one main post, each
 * secondary post in list order, an optional show-more button and a bottom spacer.
 * ThematicPostInFeedComposable puts ThematicListContent inside a Card and provides
 * LocalPostDimensions, which Header, ShowMoreButton, CustomVideoWithRoundedCorners and
 * ThematicListContent read, so they expect to run under that provider. uiData.isDark picks the
 * dark or light style, divider colours and header icon. The header and the show-more button share
 * one onOpenFeed callback, which passes the show-more button's action up to onAction.
 */
package feed.thematic.ui

import inline.actions.Action
import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.dynamicbutton.DynamicButtonContent
import app.dynamicbutton.DynamicButtonModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import common.R as CommonR
import app.article.MediaSourceUtils
import app.article.PostBlock
import app.article.VideoMediaSource
import app.feed.presenter.FeedDataBinding
import design.R
import feed.list.standard.LocalStandardDimensions
import app.image.blur.MirrorTransformation
import player.VideoController
import postui.optionalBackground
import postui.videoVisual
import app.post.resolveStyle
import tags.postTags
import textui.clickableInlineText
import textui.optionalHeight
import transform.BackgroundImageTransformation
import app.feed.postui.FeedItemUiData
import viewmodel2.DaggerViewModelFactory

/**
 * Card corners and elevation come from LocalStandardDimensions, while the thematic children read
 * LocalPostDimensions. Because onOpenFeed always forwards showMoreButton?.action, tapping the
 * header when there is no show-more button calls onAction(null).
 */
@Composable
fun ThematicPostInFeedComposable(
    uiData: FeedItemUiData.ThematicList,
    secondaryPosts: List<PostBlock>,
    mainPost: PostBlock,
    vmFactory: DaggerViewModelFactory,
    feedDataSource: FeedDataBinding,
    modifier: Modifier = Modifier,
    onAction: (Action?) -> Unit = {},
) {
    val standardDimens = LocalStandardDimensions.current
    // PostDimensions.create() runs again on each recomposition of this scope, and every composable
    // below reads its values from LocalPostDimensions.current.
    CompositionLocalProvider(LocalPostDimensions provides PostDimensions.create()) {
        Card(
            modifier = modifier,
            shape = RoundedCornerShape(standardDimens.cardCornerRadius),
            elevation = standardDimens.cardElevation,
        ) {
            ThematicListContent(
                uiData = uiData,
                mainPost = mainPost,
                secondaryPosts = secondaryPosts,
                vmFactory = vmFactory,
                feedDataSource = feedDataSource,
                onOpenFeed = { onAction(uiData.showMoreButton?.action) },
            )
        }
    }
}

/**
 * Gives the backgroundColor of the dark style when isDark is true and of the light style
 * otherwise, cached until uiData changes. It can be null, and ThematicListContent then draws
 * neither the image background nor a solid fill.
 */
@Composable
private fun rememberThematicListPostBackgroundColor(uiData: FeedItemUiData.ThematicList): Int? {
    return remember(uiData.isDark, uiData) {
        (if (uiData.isDark) uiData.darkStyle else uiData.lightStyle).backgroundColor
    }
}

/**
 * Uses a static placeholder drawable in preview or inspection mode, where no network load is
 * wanted. Otherwise it loads imageUrl with Coil, cropping it to fill the clipped box.
 */
@Composable
fun CustomImageWithRoundedCorners(
    imageUrl: String,
    alignToTop: Boolean,
    cornerTopSize: CornerSize,
    cornerBottomSize: CornerSize,
    modifier: Modifier = Modifier,
) {
    // RoundedCornerShape takes topStart, topEnd, bottomEnd, bottomStart, so both top corners get
    // cornerTopSize and both bottom corners get cornerBottomSize.
    val roundedCornerShape = RoundedCornerShape(cornerTopSize, cornerTopSize, cornerBottomSize, cornerBottomSize)
    val context = LocalContext.current
    // Keyed on context so one ColorDrawable is reused across recompositions; it is shown both
    // while loading and when the request fails.
    val placeholder = remember(context) {
        ColorDrawable(context.getColor(CommonR.color.image_placeholder))
    }
    Box(
        modifier = modifier.clip(roundedCornerShape)
    ) {
        if (LocalInspectionMode.current) {
            Image(
                painter = painterResource(CommonR.drawable.image_placeholder),
                contentDescription = null,
                modifier = modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop,
            )
        } else {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .placeholder(placeholder).error(placeholder).build(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                alignment = if (alignToTop) Alignment.TopCenter else Alignment.Center,
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * The box fills the width and takes its height from LocalPostDimensions.videoHeight, and the
 * corner clip is applied before the height. The video fills that box through matchParentSize.
 */
@Composable
fun CustomVideoWithRoundedCorners(
    visualVideoModel: VideoMediaSource,
    videoController: VideoController,
    cornerTopSize: CornerSize,
    cornerBottomSize: CornerSize,
    modifier: Modifier = Modifier,
) {
    val roundedCornerShape = RoundedCornerShape(cornerTopSize, cornerTopSize, cornerBottomSize, cornerBottomSize)

    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(roundedCornerShape)
            .height(LocalPostDimensions.current.videoHeight)
    ) {
        videoVisual(
            visualVideoModel,
            videoController,
            modifier = Modifier.matchParentSize(),
            resizeMode = 4,
        )
    }
}

/**
 * The whole row is one click target with a ripple, and the vertical padding lies inside the
 * clickable area. The click works even when no icon is shown, since onClick is wired no matter
 * whether showMoreButton is present.
 */
@Composable
private fun Header(
    uiData: FeedItemUiData.ThematicList,
    isDarkMode: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val typeDimBinder = LocalPostDimensions.current

    Row(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = onClick,
            )
            .padding(top = typeDimBinder.headerTopPadding, bottom = typeDimBinder.headerBottomPadding)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title all space left after the trailing icon, so a long title wraps
        // or is cut at maxLines instead of pushing the icon off screen.
        Box(
            modifier = Modifier
                .optionalHeight(typeDimBinder.titleHeight)
                .weight(1f),
            contentAlignment = Alignment.CenterStart,
        ) {
            clickableInlineText(
                model = uiData.title.text,
                modifier = Modifier.padding(horizontal = typeDimBinder.headerHorizontalPadding),
                maxLines = uiData.title.maxLines,
                isDarkMode = isDarkMode
            )
        }

        // The icon only appears when a show-more button exists, and its light or dark drawable
        // follows isDarkMode.
        if (uiData.showMoreButton != null) {
            Image(
                imageVector = ImageVector.vectorResource(
                    if (isDarkMode) R.drawable.ic_thematic_header_dark else R.drawable.ic_thematic_header_light
                ),
                contentDescription = null,
                modifier = Modifier.padding(end = typeDimBinder.headerHorizontalPadding)
            )
        }
    }
}

/**
 * Stacks tags over an optional headline. With isSelectable true and no headline, the column is
 * empty.
 */
@Composable
fun PostTextsColumn(
    uiData: FeedItemUiData.PostItem,
    isDarkMode: Boolean,
    isSelectable: Boolean,
    modifier: Modifier = Modifier,
) {
    val dimens = LocalStandardDimensions.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Tags and the spacer under them are left out together when the text is selectable, so the
        // headline then starts at the top.
        if (!isSelectable) {
            postTags(
                uiData.content.type,
                uiData.headerModel,
                uiData.commentsInfo?.text,
                uiData.sectionLabel.text,
                uiData.isHighlighted
            )
            Spacer(modifier = Modifier.height(dimens.textVerticalPadding))
        }

        uiData.headline?.let { headline ->
            clickableInlineText(
                model = headline.text,
                modifier = Modifier,
                maxLines = headline.maxLines,
                isDarkMode = isDarkMode
            )
            Spacer(modifier = Modifier.height(dimens.suptitleToTitleSpacing))
        }
    }
}

/**
 * A divider in the light or dark thematic colour sits above a 48dp-high button centred in the
 * column. The click lambda ignores both of its arguments and just calls onClick.
 */
@Composable
private fun ShowMoreButton(
    showMoreButton: DynamicButtonModel,
    isDarkMode: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    Column(
        modifier = modifier
    ) {
        // resolveStyle may give no style, in which case a null background colour is passed to
        // DynamicButtonContent.
        val buttonStyle = resolveStyle(showMoreButton, isDarkMode)
        Divider(
            color = colorResource(if (isDarkMode) R.color.thematic_divider_dark else R.color.thematic_divider_light)
        )
        DynamicButtonContent(
            showMoreButton,
            isDarkMode,
            buttonStyle?.backgroundColor,
            Modifier
                .padding(vertical = LocalPostDimensions.current.showMoreVerticalPadding)
                .height(48.dp)
                .align(Alignment.CenterHorizontally),
        ) { _, _ ->
            onClick()
        }
    }
}

/**
 * Children of the outer Box are drawn in order, so the image, dark overlay and gradient lie under
 * the content column.
 */
@Composable
internal fun ThematicListContent(
    uiData: FeedItemUiData.ThematicList,
    mainPost: PostBlock,
    secondaryPosts: List<PostBlock>,
    vmFactory: DaggerViewModelFactory,
    feedDataSource: FeedDataBinding,
    onOpenFeed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Contenido principal del post temático sin envoltura de Card

    val backgroundColor = rememberThematicListPostBackgroundColor(uiData = uiData)
    val dimens = LocalPostDimensions.current

    Box(modifier = modifier.fillMaxSize()) {
        // Imagen de fondo si aplica
        if (uiData.hasImageBackground && backgroundColor != null) {
            // The image is only drawn when both hasImageBackground is set and a background colour
            // exists. If hasImageBackground is true but the colour is null, the card gets no image
            // and no solid fill.
            val context = LocalContext.current
            // Coil applies transformations in the order given, so BackgroundImageTransformation
            // runs before MirrorTransformation.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(MediaSourceUtils.getThumbnailOrUrl(mainPost.visual))
                    .transformations(
                        BackgroundImageTransformation(context, dimens.backgroundImageRadius, dimens.backgroundImageScale),
                        MirrorTransformation(),
                    )
                    .build(),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillHeight,
            )
            // The overlay colour covers the whole image before the gradient is drawn on top of it.
            Box(
                modifier = Modifier
                    .background(colorResource(R.color.thematic_image_overlay))
                    .matchParentSize()
            )
            // Degradado que funde la imagen con el color de fondo arriba y abajo
            Box(
                modifier = Modifier
                    .background(
                        Brush.verticalGradient(
                            0f to Color(backgroundColor),
                            0.25f to Color.Transparent,
                            0.75f to Color.Transparent,
                            1f to Color(backgroundColor),
                        )
                    )
                    .matchParentSize()
                    .align(Alignment.TopCenter)
            )
        }

        // Column principal con el contenido del post
        Column(
            modifier = Modifier
                .fillMaxSize()
                .optionalBackground(if (uiData.hasImageBackground) null else backgroundColor)
        ) {
            // Header con título
            Header(
                uiData = uiData,
                isDarkMode = uiData.isDark,
                onClick = onOpenFeed,
            )
            // The divider under the header uses the same dark and light colour choice as the one
            // in ShowMoreButton.
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(if (uiData.isDark) R.color.thematic_divider_dark else R.color.thematic_divider_light)
            )

            ThematicMainPost(mainPost, uiData.isDark, vmFactory, feedDataSource)

            // Each secondary post gets its zero-based index and the hasImageBackground flag, in
            // list order; an empty list draws nothing between the main post and the button.
            secondaryPosts.forEachIndexed { index, secondaryPost ->
                ThematicSecondaryPost(
                    secondaryPost,
                    index,
                    uiData.hasImageBackground,
                    vmFactory,
                    uiData.isDark,
                    feedDataSource,
                )
            }

            // Botón "Show More" si existe
            uiData.showMoreButton?.let { showMoreButton ->
                ShowMoreButton(
                    showMoreButton = showMoreButton,
                    isDarkMode = uiData.isDark,
                    modifier = Modifier.padding(dimens.showMorePadding),
                    onClick = onOpenFeed,
                )
            }

            // The bottom gap depends on whether a show-more button was drawn:
            // bottomSpacingWithShowMore when it exists, bottomSpacing when it does not.
            Spacer(
                modifier = Modifier.height(
                    if (uiData.showMoreButton == null) dimens.bottomSpacing else dimens.bottomSpacingWithShowMore
                )
            )
        }
    }
}
