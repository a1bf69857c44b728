/*
 * Renders a native ad as a feed card and sends every tap and visibility change back to the ad view
 * model. NativeAdPost collects the view model's state and provides a visibility configuration and
 * LocalAdPostDimensions. It then builds a clickable Card, and AdInfoElements fills it top to
 * bottom with a header, the media (video or image), the company row, the title and a
 * call-to-action button. Each tappable element calls performAssetClick with its own asset label.
 * One remembered Boolean flag is passed down to the media. A two-finger long press on the media
 * sets it, and from then on the card and image clicks are disabled.
 */
package app.feed.ad

import adaptive.AdaptivePadding
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.MediaView
import design.R as DesignR
import feed.list.standard.LocalStandardDimensions
import feed.R
import app.font2.AppFont
import fonts.fontFamilyOf
import gestures.detectTwoFingerLongPress
import app.feed.nativead.FeedNativeCustomAdModel
import modifiers.adaptivePadding
import modifiers.highlight
import app.feed.player.ProvideVisiblilityConfiguration
import app.feed.player.onVisibilityChanged
import androidx.compose.foundation.isSystemInDarkTheme
import ad.feed.BriveLinFeedViewModel as AdFeedViewModel

@Composable
fun NativeAdPost(
    viewModel: AdFeedViewModel,
    modifier: Modifier = Modifier
) {
    // Each new state emission recomposes the whole post, including the configuration and models
    // passed to ProvideVisiblilityConfiguration below.
    val state by viewModel.adStateFlowReadOnly.collectAsState()

    // The configuration is read from the latest collected state, so each new emission provides it
    // again to the whole card.
    ProvideVisiblilityConfiguration(state.configuration, true) {
        // This is read outside the ad-dimensions provider and is used only for the card's corner
        // size.
        val standardDimensions = LocalStandardDimensions.current

        // Every composable below sizes itself from LocalAdPostDimensions.current, so these are the
        // dimensions the whole ad is drawn with.
        CompositionLocalProvider(LocalAdPostDimensions provides AdPostDimensions.Default) {
            // This flag is shared by the card, the image and the video. It lives as long as this
            // post stays in composition, and nothing in this file sets it back to false.
            val isTwoFingersLongPress = remember { mutableStateOf(false) }

            // onVisibilityChanged comes before padding, so it tracks the padded bounds. clickable
            // comes after padding, so the outer padding is not part of the tap or ripple area. A
            // tap anywhere on the card that no child consumes is reported as an "Image" click.
            Card(
                modifier = modifier
                    .onVisibilityChanged(viewModel::recordImpressionIfVisible)
                    .padding(
                        horizontal = LocalAdPostDimensions.current.cardHorizontalPadding,
                        vertical = LocalAdPostDimensions.current.cardVerticalPadding
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(color = colorResource(R.color.ad_ripple)),
                        enabled = !isTwoFingersLongPress.value,
                        role = Role.Button
                    ) { viewModel.performAssetClick("Image") },
                shape = RoundedCornerShape(standardDimensions.cardCornerSize),
                elevation = LocalAdPostDimensions.current.cardElevation
            ) {
                // The flag object itself is passed down, so a child writing true to it recomposes
                // this Card with its clickable disabled.
                AdInfoElements(viewModel, state.nativeAdModel, isTwoFingersLongPress)
            }
        }
    }
}

@Composable
fun AdVideoContent(
    mediaContent: MediaContent,
    isTwoFingersLongPress: MutableState<Boolean>,
    onTwoFingersLongPressed: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The factory runs once per view; the update block binds the media content again whenever it
    // changes.
    AndroidView(
        factory = {
            MediaView(it).apply {
                // Binding here gives the first frame its content; the update block below keeps it
                // in sync on later recompositions.
                setMediaContent(mediaContent)
            }
        },
        update = { it.setMediaContent(mediaContent) },
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(mediaContent.aspectRatio)
            .pointerInput(Unit) {
                detectTwoFingerLongPress {
                    // The callback runs before the flag is set. Setting the flag then disables the
                    // card's clickable on the next recomposition.
                    onTwoFingersLongPressed()
                    isTwoFingersLongPress.value = true
                }
            }
    )
}

@Composable
fun HeaderAd(modifier: Modifier = Modifier) {
    // The header's height reuses logoSize, so the header strip and the company logo share one
    // dimension.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(LocalAdPostDimensions.current.logoSize)
            .background(colorResource(R.color.ad_header_background))
    ) {
        // Kotlin's uppercase() is locale-invariant, so the label is converted the same way in
        // every locale.
        Text(
            text = stringResource(R.string.ad_header).uppercase(),
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .padding(vertical = LocalAdPostDimensions.current.headerVerticalPadding),
            maxLines = 1,
            style = TextStyle(
                fontFamily = fontFamilyOf(AppFont.Primary.Regular),
                fontWeight = FontWeight.SemiBold,
                fontStyle = FontStyle.Normal,
                color = colorResource(R.color.ad_header_text),
                textAlign = TextAlign.Center,
                fontSize = LocalAdPostDimensions.current.labelFontSize
            )
        )
    }
}

@Composable
private fun AdInfoElements(
    viewModel: AdFeedViewModel,
    model: FeedNativeCustomAdModel,
    isTwoFingersLongPress: MutableState<Boolean>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .background(colorResource(R.color.ad_background))
            .fillMaxSize()
    ) {
        // Both paddings are read once here and passed explicitly to the company, title and CTA
        // children.
        val horizontalPadding = LocalAdPostDimensions.current.horizontalPadding
        val verticalPadding = LocalAdPostDimensions.current.verticalPadding
        // The context is captured during composition because the long-press lambda runs later,
        // outside composition, where LocalContext cannot be read.
        val context = LocalContext.current

        HeaderAd()

        // The video is shown only when the media has video content; otherwise the image banner is used.
        model.mediaContent?.takeIf { it.hasVideoContent() }?.let {
            // AdVideoContent returns Unit, which is non-null, so the elvis fallback runs only when
            // mediaContent is null or has no video content. The two media views are never shown
            // together.
            AdVideoContent(
                mediaContent = it,
                isTwoFingersLongPress = isTwoFingersLongPress,
                onTwoFingersLongPressed = { viewModel.initializeMobileAds(context) }
            )
        } ?: ImageBanner(viewModel, model, isTwoFingersLongPress)

        // The rows are laid out in this order below the media: company, then title, then the CTA
        // centered in the column.
        CompanyElement(viewModel, model, horizontalPadding)
        AdTitle(viewModel, model, horizontalPadding, LocalAdPostDimensions.current.titleVerticalPadding)
        CallToAction(
            viewModel,
            model,
            horizontalPadding,
            verticalPadding,
            Modifier.align(Alignment.CenterHorizontally)
        )
    }
}

@Composable
fun CompanyElement(
    viewModel: AdFeedViewModel,
    model: FeedNativeCustomAdModel,
    horizontalPadding: Dp,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = horizontalPadding,
                top = LocalAdPostDimensions.current.companyTopPadding,
                end = horizontalPadding
            )
    ) {
        // The theme is read once per recomposition of this row and only picks which logo URL to
        // load.
        val darkMode = isSystemInDarkTheme()

        // In dark theme with companyLogoDark null or "", isNullOrEmpty sends the request to
        // companyLogo. A light theme always uses companyLogo.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(
                    if (darkMode && !model.companyLogoDark.isNullOrEmpty()) model.companyLogoDark
                    else model.companyLogo
                )
                .build(),
            contentDescription = null,
            modifier = Modifier
                .size(LocalAdPostDimensions.current.logoSize)
                .clickable(interactionSource = null, indication = null) {
                    viewModel.performAssetClick("Logo")
                }
        )

        // The name is a separate tap target from the logo and reports its own asset label.
        // maxLines 2 cuts off longer names.
        Text(
            text = model.companyName,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(horizontal = LocalAdPostDimensions.current.companyNameHorizontalPadding)
                .fillMaxWidth()
                .clickable(interactionSource = null, indication = null) {
                    viewModel.performAssetClick("NomEntreprise")
                },
            maxLines = 2,
            style = TextStyle(
                color = colorResource(DesignR.color.company_name),
                fontFamily = fontFamilyOf(AppFont.Primary.Regular),
                fontWeight = FontWeight.SemiBold,
                fontStyle = FontStyle.Normal,
                fontSize = LocalAdPostDimensions.current.labelFontSize
            )
        )
    }
}

@Composable
fun ImageBanner(
    viewModel: AdFeedViewModel,
    model: FeedNativeCustomAdModel,
    isTwoFingersLongPress: MutableState<Boolean>,
    modifier: Modifier = Modifier
) {
    // The context is held here so the gesture lambda, which runs outside composition, can pass it
    // to initializeMobileAds.
    val context = LocalContext.current

    AsyncImage(
        model = ImageRequest.Builder(context).data(model.image).build(),
        contentDescription = null,
        modifier = modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                detectTwoFingerLongPress {
                    viewModel.initializeMobileAds(context)
                    isTwoFingersLongPress.value = true
                }
            }
            .clickable(
                interactionSource = null,
                indication = ripple(color = colorResource(R.color.ad_ripple)),
                enabled = !isTwoFingersLongPress.value
            ) { viewModel.performAssetClick("Image") }
    )
}

@Composable
fun CallToAction(
    viewModel: AdFeedViewModel,
    model: FeedNativeCustomAdModel,
    horizontalPadding: Dp,
    verticalPadding: Dp,
    modifier: Modifier = Modifier
) {
    // One shape is used for both clip and border, so the ripple and the outline follow the same
    // rounded corners.
    val shape = RoundedCornerShape(LocalAdPostDimensions.current.ctaCornerRadius)

    Box(
        modifier = modifier
            .padding(horizontal = horizontalPadding, vertical = verticalPadding)
            .clip(shape)
            .fillMaxWidth()
            .border(LocalAdPostDimensions.current.ctaBorderWidth, colorResource(R.color.ad_cta), shape)
            .highlight(Color.Green.toArgb())
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true, color = colorResource(R.color.ad_ripple))
            ) { viewModel.performAssetClick("CTA") },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = model.cta,
            modifier = Modifier.adaptivePadding(
                AdaptivePadding(
                    LocalAdPostDimensions.current.ctaHorizontalPadding,
                    LocalAdPostDimensions.current.ctaVerticalPadding,
                    LocalAdPostDimensions.current.ctaHorizontalPadding,
                    LocalAdPostDimensions.current.ctaVerticalPadding,
                    LocalAdPostDimensions.current.ctaHorizontalPaddingLarge,
                    LocalAdPostDimensions.current.ctaVerticalPaddingLarge,
                    LocalAdPostDimensions.current.ctaHorizontalPaddingLarge,
                    LocalAdPostDimensions.current.ctaVerticalPaddingLarge
                )
            ),
            style = TextStyle(
                color = colorResource(R.color.ad_cta),
                fontFamily = fontFamilyOf(AppFont.Primary.Regular),
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Normal,
                fontSize = LocalAdPostDimensions.current.ctaFontSize
            )
        )
    }
}

@Composable
fun AdTitle(
    viewModel: AdFeedViewModel,
    model: FeedNativeCustomAdModel,
    horizontalPadding: Dp,
    verticalPadding: Dp,
    modifier: Modifier = Modifier
) {
    // The title can wrap to at most six lines. Its tap has no ripple and reports "Titre", and the
    // two-finger flag does not disable it.
    Text(
        text = model.title,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding, vertical = verticalPadding)
            .clickable(interactionSource = null, indication = null) {
                viewModel.performAssetClick("Titre")
            },
        maxLines = 6,
        style = TextStyle(
            fontFamily = fontFamilyOf(AppFont.Primary.Regular),
            fontWeight = FontWeight.SemiBold,
            fontSize = LocalAdPostDimensions.current.titleFontSize,
            color = colorResource(R.color.ad_title)
        )
    )
}
