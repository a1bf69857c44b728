/*
 * Renders a game post picture card. Two public composables, one static and one clickable, wrap a
 * shared private body in a rounded, elevated Surface. Both read their sizes from
 * DefaultDimensionsLocal and the theme from FeatureFlags, then delegate to that body. The body
 * sizes the picture box, fills the column with a background colour resolved from the photo, and
 * draws the picture, with an optional colour filter and progress indicator. It then lays out the
 * caption under the picture, in one of two ways depending on its horizontal alignment.
 */
package app.feed.gamepost

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import app.analytics2.BundledDrawables
import app.factory2.maybeSelectableTextObject
import app.module.assembly.applyGradientIfPresent
import app.module.assembly.applyPadding
import app.style2.resolveDarkCaption
import app.style2.resolveDarkPlaceholder
import app.ui.progress.GameProgressIndicator
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.photo.PhotoModel
import settings.FeatureFlags
import app.textobject.TextObjectModel
import app.image.blur.FlatColorFilterTransformation
import androidx.compose.material.ExperimentalMaterialApi

/**
 * Inspection mode loads nothing over the network, so a bundled drawable is shown instead, centred
 * and cropped across the full width.
 */
@Composable
private fun drawIllustration(
    visual: PhotoModel,
    dark: Boolean,
    modifier: Modifier = Modifier,
) {
    val context: Context = LocalContext.current
    val inPreview = LocalInspectionMode.current

    if (inPreview) {
        Image(
            painter =
                painterResource(
                    BundledDrawables.previewPlaceholder,
                ),
            contentDescription = null,
            modifier =
                modifier.fillMaxWidth(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
        )
    } else {
        // Coil loads visual.url asynchronously and crops it into the bounds that the caller's
        // modifier gives.
        AsyncImage(
            model =
                ImageRequest
                    .Builder(context)
                    .data(visual.url)
                    .apply {
                        // Here dark is whatever the caller passes. visualContent passes the
                        // overlay flag rather than the theme, so the filter is added only under a
                        // progress indicator.
                        if (dark) {
                            transformations(FlatColorFilterTransformation(0x80000000.toInt()))
                        }
                    }.build(),
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Non-clickable card. It always passes progress 0F and isPrimary true, so no overlay is drawn and
 * the picture box takes its aspect ratio from the photo rather than a weight.
 */
@Composable
fun showVisual(
    visual: PhotoModel,
    visualLabel: TextObjectModel,
    modifier: Modifier = Modifier,
) {
    val dimensions =
        DefaultDimensionsLocal.current.visualDimensions
    val dark = FeatureFlags.isDarkMode()
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(dimensions.cornerRadius),
        elevation = dimensions.elevation,
    ) {
        visualContent(
            visual = visual,
            dimensions = dimensions,
            dark = dark,
            visualLabel = visualLabel,
            progress = 0F,
            isPrimary = true,
        )
    }
}

/**
 * Uses the clickable Surface overload, which Material marks experimental and so needs the opt-in.
 * isPrimary stays false, so the picture box takes weight 1F, and the caller's progress decides
 * whether the overlay shows.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun showClickableVisual(
    onClick: () -> Unit,
    visual: PhotoModel,
    visualLabel: TextObjectModel,
    progress: Float,
    modifier: Modifier = Modifier,
) {
    val dimensions =
        DefaultDimensionsLocal.current.visualDimensions
    val dark = FeatureFlags.isDarkMode()
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(dimensions.cornerRadius),
        elevation = dimensions.elevation,
    ) {
        visualContent(
            visual = visual,
            dimensions = dimensions,
            dark = dark,
            visualLabel = visualLabel,
            progress = progress,
        )
    }
}

@Composable
private fun visualContent(
    visual: PhotoModel,
    dimensions: GamePostVisualDimensions,
    dark: Boolean,
    visualLabel: TextObjectModel,
    progress: Float,
    modifier: Modifier = Modifier,
    isPrimary: Boolean = false,
) {
    // Only the primary card computes a ratio, remembered per visual and isPrimary; null selects
    // the weight layout below.
    val pictureHeight =
        remember(visual, isPrimary) {
            if (isPrimary) {
                dimensions.calculatePictureHeight(
                    model = visual,
                )
            } else {
                null
            }
        }

    // Precedence is the photo's resolved backgroundColor when it is non-null, else black in dark
    // mode, else white. For example, dark true with a null backgroundColor gives Color.Black.
    val foregroundColor =
        remember(visual, dark) {
            val textColor =
                visual.resolveDarkPlaceholder(dark).backgroundColor
            if (textColor != null) {
                Color(textColor)
            } else if (dark) {
                Color.Black
            } else {
                Color.White
            }
        }

    // Keyed on progress, so each new value creates a fresh state. For example, 0F gives false,
    // 0.3F gives true, and a negative value also gives false.
    val showOverlays =
        remember(progress) {
            mutableStateOf(progress > 0F)
        }

    Column(
        modifier =
            modifier
                .width(dimensions.defaultWidth)
                .background(foregroundColor),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier =
                Modifier.then(
                    if (pictureHeight != null) {
                        // The remembered value is used as the box's width-to-height ratio, so with
                        // the column fixed at defaultWidth the picture height follows from it.
                        Modifier.aspectRatio(pictureHeight)
                    } else {
                        // weight(1F) gives the box the vertical space the caption leaves in the
                        // column, so the picture follows the card's height.
                        Modifier.weight(1F)
                    },
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // The overlay flag is reused as dark, so the picture is filtered exactly when the
            // indicator is drawn over it.
            drawIllustration(
                visual = visual,
                dark = showOverlays.value,
                modifier =
                    Modifier.fillMaxSize(),
            )
            if (showOverlays.value) {
                // Declared after the picture in the same Box, so it draws on top, centred.
                GameProgressIndicator(
                    progress = progress,
                    modifier =
                        Modifier.align(Alignment.Center),
                )
            }
        }
        // Labels with gravity 17 get a full-width box and are aligned in its middle
        if (visualLabel.textStyleModel.horizontalTextAlign ==
            17
        ) {
            // The caption's gradient for the current theme is painted on the full-width box, not
            // on the text alone.
            val linearGradientColors =
                visualLabel.resolveDarkCaption(dark).gradient
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .applyGradientIfPresent(
                            linearGradientColors,
                        ),
                contentAlignment = Alignment.TopStart,
            ) {
                // Padding goes on the text, which is then centred inside the full-width box, so
                // the gradient spans the card while the padded text sits in the middle.
                maybeSelectableTextObject(
                    textObjectModel = visualLabel,
                    textModifier =
                        Modifier
                            .applyPadding(
                                
                                    visualLabel.style.padding,
                            ).align(Alignment.Center),
                )
            }
        } else {
            // For other alignments the text itself fills the width. The gradient is applied before
            // the padding, so it also covers the padded area.
            val linearGradientColors =
                visualLabel.resolveDarkCaption(dark).gradient
            maybeSelectableTextObject(
                textObjectModel = visualLabel,
                textModifier =
                    Modifier
                        .fillMaxWidth()
                        .applyGradientIfPresent(
                            linearGradientColors,
                        ).applyPadding(
                            visualLabel.style.padding,
                        ),
            )
        }
    }
}
