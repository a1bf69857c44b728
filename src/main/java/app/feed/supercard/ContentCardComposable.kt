/*
 * Renders a feed content card in Jetpack Compose in one of two layouts, chosen by the
 * useSimpleLayout flag of ContentCardComposable. The simple path, ContentCard, draws an optional
 * image and a button over a vertical gradient that depends on the theme. The fuller path,
 * SuperContentCard, lays CardBody (image, title, subtitle, button) over an optional background
 * image whose height is taken from the measured card body. Both paths load pictures through
 * CardImage and draw the action through CardButton, whose colors come from the CardStyle and the
 * theme. A null or empty string leaves its element out, and isDarkTheme is passed down explicitly
 * rather than read again in each child.
 */
package app.feed.supercard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import icons.R
import ui.contentcard.CardStyle
import placeholders.R as PlaceholderR
import fonts.primaryFontFamily
import fonts.secondaryFontFamily

/**
 * Layered card: an optional background image at the back, CardBody over it and an optional debug
 * banner on top, all inside a rounded, elevated Surface.
 */
@Composable
private fun SuperContentCard(
    backgroundImageUrl: String?,
    imageUrl: String?,
    title: String?,
    subtitle: String?,
    buttonText: String?,
    style: CardStyle?,
    onClick: () -> Unit,
    isDarkTheme: Boolean,
    showOverlay: Boolean,
    modifier: Modifier = Modifier
) {
    val elevation = CardDimens.cardElevation

    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(CardDimens.cardCornerRadius),
        elevation = elevation,
    ) {
        // Height of the card content, used to size the background image.
        val imageSize = remember { mutableStateOf(0.dp) }
        val density = LocalDensity.current

        // Children of this Box are stacked in declaration order, so the background image is drawn
        // behind the body. Its measured height is stored in imageSize and fed back to the
        // background image, so the image takes the body's height instead of setting it. Example: a
        // box 300 px tall at density 2.0 stores 150.dp.
        Box(
            modifier = Modifier
                .onSizeChanged { size ->
                    imageSize.value = with(density) { size.height.toDp() }
                },
        ) {
            // Null and empty URLs both skip the background. On the first composition imageSize is
            // still 0.dp, so the image has no height until the first size report triggers a
            // recomposition.
            if (backgroundImageUrl != null && backgroundImageUrl.isNotEmpty()) {
                CardImage(
                    imageUrl = backgroundImageUrl,
                    previewImageRes = PlaceholderR.drawable.card_background_preview,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .height(imageSize.value)
                        .fillMaxWidth(),
                )
            }
            // Declared after the background image so that the body is drawn over it.
            CardBody(imageUrl, title, subtitle, buttonText, style, onClick, isDarkTheme)
            if (showOverlay) {
                DebugOverlay(modifier = Modifier.align(Alignment.TopStart))
            }
        }
    }
}

/**
 * Returns the background, content and border colors for a given button style.
 */
@Composable
private fun getButtonStyleColors(style: CardStyle?, isDarkTheme: Boolean): ButtonStyleColors =
    when (style) {
        // LOGIN passes a null border, so CardButton draws no stroke for it; CONTRIBUTION draws a
        // black border around black text.
        CardStyle.LOGIN -> ButtonStyleColors(CardColors.loginButtonBackground, Color.White, null)
        CardStyle.CONTRIBUTION -> ButtonStyleColors(
            CardColors.contributionButtonBackground,
            Color.Black,
            Color.Black
        )

        // A null style shares the default branch: transparent fill, with the border and text in
        // the theme's content color.
        CardStyle.DEFAULT, CardStyle.NOTIFICATION, null ->
            if (isDarkTheme) {
                ButtonStyleColors(Color.Transparent, CardColors.darkButtonContent, CardColors.darkButtonContent)
            } else {
                ButtonStyleColors(Color.Transparent, CardColors.lightButtonContent, CardColors.lightButtonContent)
            }
    }

/**
 * Returns the gradient brush for card background based on theme.
 */
private fun getCardGradient(isDarkTheme: Boolean): Brush =
    if (isDarkTheme) {
        // Edge color at 0 and 1, center color flat from 0.14 to 0.88, so only the top 14% and
        // bottom 12% of the height shade toward the edges.
        Brush.verticalGradient(
            Pair(0f, CardColors.darkGradientEdge),
            Pair(0.14f, CardColors.darkGradientCenter),
            Pair(0.88f, CardColors.darkGradientCenter),
            Pair(1f, CardColors.darkGradientEdge)
        )
    } else {
        Brush.verticalGradient(
            Pair(0f, CardColors.lightGradientEdge),
            Pair(0.14f, CardColors.lightGradientCenter),
            Pair(0.88f, CardColors.lightGradientCenter),
            Pair(1f, CardColors.lightGradientEdge)
        )
    }

/**
 * Displays the main content of the card, including image, text, and button.
 */
@Composable
private fun CardBody(
    imageUrl: String?,
    title: String?,
    subtitle: String?,
    buttonText: String?,
    style: CardStyle?,
    onButtonClick: () -> Unit,
    isDarkTheme: Boolean,
) {
    // Uses the same checks CardTexts uses to draw a row, so the spacer below the texts appears
    // only when at least one text row was drawn.
    val hasText = (title?.isNotEmpty() == true) || (subtitle?.isNotEmpty() == true)

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image and its bottom spacer are both skipped when the URL is null or empty, so no
        // gap is left behind.
        if (imageUrl?.isNotEmpty() == true) {
            CardImage(
                imageUrl = imageUrl,
                previewImageRes = PlaceholderR.drawable.card_image_preview,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(modifier = Modifier.height(CardDimens.imageBottomSpacing))
        }
        CardTexts(title, subtitle, isDarkTheme)
        if (hasText) Spacer(modifier = Modifier.height(CardDimens.textsBottomSpacing))
        CardButton(buttonText, style, onButtonClick, isDarkTheme)
        // This bottom spacer is added even when CardButton draws nothing, so a card without a
        // button still keeps its bottom margin.
        Spacer(modifier = Modifier.height(CardDimens.contentSpacing))
    }
}

/**
 * Card image: a placeholder drawable in previews, the loaded URL otherwise.
 */
@Composable
private fun CardImage(
    imageUrl: String,
    previewImageRes: Int,
    contentScale: ContentScale,
    modifier: Modifier = Modifier,
    contentDescription: String? = null
) {
    // Inspection mode is true in previews, where the local drawable stands in for the network
    // image and the URL is never requested.
    val isInspection = LocalInspectionMode.current
    if (isInspection) {
        Image(
            painter = painterResource(id = previewImageRes),
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale
        )
    } else {
        // Coil loads the URL asynchronously and crossfades the image in once it arrives;
        // contentDescription defaults to null, which treats the image as decorative.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .crossfade(true)
                .build(),
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale
        )
    }
}

/**
 * Card texts (title/subtitle).
 */
@Composable
private fun CardTexts(title: String?, subtitle: String?, isDarkTheme: Boolean) {
    // Both colors are chosen up front from the theme; each Text below uses one only if its string
    // is non-empty.
    val titleColor = if (isDarkTheme) CardColors.darkTitle else CardColors.lightTitle
    val subtitleColor = if (isDarkTheme) CardColors.darkSubtitle else CardColors.lightSubtitle

    // A title is cut to two lines with an ellipsis. The spacer after it is added even when no
    // subtitle follows.
    if (title?.isNotEmpty() == true) {
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = CardDimens.contentSpacing),
            color = titleColor,
            fontSize = CardDimens.titleFontSize,
            fontWeight = FontWeight.Bold,
            fontFamily = secondaryFontFamily,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        Spacer(modifier = Modifier.height(CardDimens.titleSubtitleSpacing))
    }
    // A subtitle gets up to three lines and a fixed line height, and it is drawn in the same
    // secondary font as the title.
    if (subtitle?.isNotEmpty() == true) {
        Text(
            text = subtitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = CardDimens.contentSpacing),
            color = subtitleColor,
            fontSize = CardDimens.subtitleFontSize,
            fontWeight = FontWeight.Normal,
            fontFamily = secondaryFontFamily,
            textAlign = TextAlign.Start,
            lineHeight = CardDimens.subtitleLineHeight,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
        )
    }
}

/**
 * Card button (action area).
 */
@Composable
private fun CardButton(buttonText: String?, style: CardStyle?, onClick: () -> Unit, isDarkTheme: Boolean) {
    // With null or empty text the whole action area is skipped, so no space is kept for it and the
    // style colors are not computed.
    if (buttonText?.isNotEmpty() == true) {
        val colors = getButtonStyleColors(style, isDarkTheme)
        // Only NOTIFICATION adds the leading icon; its colors still come from the default branch
        // of getButtonStyleColors.
        val isNotification = style == CardStyle.NOTIFICATION

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = CardDimens.buttonContainerPadding),
            contentAlignment = Alignment.Center
        ) {
            // heightIn comes before height, so the fixed buttonHeight is clamped to at most
            // buttonMaxHeight. A null borderColor gives a null BorderStroke, and the button is
            // then drawn without an outline.
            OutlinedButton(
                onClick = onClick,
                modifier = Modifier
                    .heightIn(max = CardDimens.buttonMaxHeight)
                    .fillMaxWidth()
                    .height(CardDimens.buttonHeight),
                shape = RoundedCornerShape(CardDimens.buttonCornerRadius),
                border = colors.borderColor?.let { BorderStroke(CardDimens.buttonBorderWidth, it) },
                colors = ButtonDefaults.outlinedButtonColors(
                    backgroundColor = colors.backgroundColor,
                    contentColor = colors.textColor,
                ),
                contentPadding = PaddingValues(
                    horizontal = CardDimens.buttonHorizontalPadding,
                    vertical = CardDimens.buttonVerticalPadding,
                ),
            ) {
                // Button content: optional notification icon followed by the label.
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (isNotification) {
                        // The icon is tinted with the label color. Because size comes before
                        // padding, the end padding is taken out of iconSize instead of being added
                        // to it.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_notification),
                            contentDescription = null,
                            modifier = Modifier
                                .size(CardDimens.iconSize)
                                .padding(end = CardDimens.iconEndPadding),
                            tint = colors.textColor
                        )
                    }
                    // The label is kept to one line and ellipsized when it is wider than the
                    // button.
                    Text(
                        text = buttonText,
                        fontSize = CardDimens.buttonFontSize,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = primaryFontFamily,
                        letterSpacing = 0.sp,
                        lineHeight = CardDimens.buttonLineHeight,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}

/**
 * Card with an image and a button over a gradient background.
 */
@Composable
private fun ContentCard(
    imageUrl: String?,
    buttonText: String?,
    style: CardStyle?,
    onClick: () -> Unit,
    isDarkTheme: Boolean,
    showOverlay: Boolean,
    modifier: Modifier = Modifier
) {
    // The brush is built on every composition from the theme flag alone.
    val gradient = getCardGradient(isDarkTheme)

    Box(
        modifier = modifier
    ) {
        // The background is applied before the padding, so the gradient also fills the vertical
        // padding area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(gradient)
                .padding(vertical = CardDimens.cardVerticalPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // FillWidth scales the image to the card width, and heightIn caps tall images at
            // imageMaxHeight.
            if (imageUrl?.isNotEmpty() == true) {
                CardImage(
                    imageUrl = imageUrl,
                    previewImageRes = PlaceholderR.drawable.card_image_preview,
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = CardDimens.imageMaxHeight)
                        .padding(bottom = CardDimens.imageBottomPadding)
                )
            }
            // Unlike in CardBody, this spacer is added even when there is no image.
            Spacer(modifier = Modifier.height(CardDimens.imageBottomSpacing))
            CardButton(buttonText, style, onClick, isDarkTheme)
        }
        // Declared last in the Box so that the banner is drawn over the gradient column.
        if (showOverlay) {
            DebugOverlay(modifier = Modifier.align(Alignment.TopStart))
        }
    }
}

/**
 * Debug overlay (simple).
 */
@Composable
private fun DebugOverlay(modifier: Modifier = Modifier) {
    // A full-width translucent-style strip; the caller places it with align, and its height
    // follows the single text line plus padding.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(CardColors.debugOverlayBackground)
            .padding(CardDimens.debugOverlayPadding)
    ) {
        // Fixed label in white at 12sp, independent of theme and style.
        Text(
            text = "Debug Mode: Content Card",
            color = Color.White,
            fontSize = 12.sp,
            fontFamily = primaryFontFamily,
        )
    }
}

/**
 * The main content card composable.
 */
@Composable
fun ContentCardComposable(
    modifier: Modifier = Modifier,
    backgroundImageUrl: String? = null,
    imageUrl: String? = null,
    title: String? = null,
    subtitle: String? = null,
    buttonText: String? = null,
    style: CardStyle? = null,
    onButtonClick: () -> Unit = {},
    isDarkTheme: Boolean = isSystemInDarkTheme(),
    showOverlay: Boolean = false,
    useSimpleLayout: Boolean = true
) {
    // The simple layout is the default, and it ignores backgroundImageUrl, title and subtitle;
    // those inputs reach the screen only when useSimpleLayout is false.
    if (useSimpleLayout) {
        ContentCard(
            imageUrl = imageUrl,
            buttonText = buttonText,
            style = style,
            onClick = onButtonClick,
            isDarkTheme = isDarkTheme,
            showOverlay = showOverlay,
            modifier = modifier
        )
    } else {
        // All inputs are forwarded unchanged, with onButtonClick passed on as onClick.
        SuperContentCard(
            backgroundImageUrl = backgroundImageUrl,
            imageUrl = imageUrl,
            title = title,
            subtitle = subtitle,
            buttonText = buttonText,
            style = style,
            onClick = onButtonClick,
            isDarkTheme = isDarkTheme,
            showOverlay = showOverlay,
            modifier = modifier
        )
    }
}
