/*
 * Renders a promoted game post as a horizontally centered column: a cropped photo, the title text
 * and a dynamic action button, over a background brush chosen by a feature flag. Dimensions come
 * from the defaultDimensions composition local and drive the photo sizing, while isDark selects
 * dark styles for the button and the photo placeholder. PromotePostVisual clamps the configured
 * photo width to the available width and keeps the configured width-to-height ratio. In inspection
 * mode it draws a local placeholder drawable instead of loading the photo URL.
 */
package app.feed.gamepost

import app.photo.PhotoModel
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.module.assembly.applyBorder
import settings.FeatureFlags
import app.game.post.PromoteGamePost
import app.analytics2.R
import app.factory2.maybeSelectableTextObject
import app.style2.resolveDarkPlaceholder
import app.style2.resolveDarkStyle
import app.dynamicbutton.DynamicButtonModel
import inline.actions.Action
import app.dynamicbutton.DynamicButtonContent

/**
 * onClick is handed to DynamicButtonContent as its onAction callback; the column itself registers
 * no active click handler.
 */
@Composable
fun PromotePost(
    model: PromoteGamePost,
    onClick: (Action, DynamicButtonModel) -> Unit,
    isDark: Boolean,
    modifier: Modifier = Modifier
) {
    // Read during composition, so a surrounding provider of defaultDimensions overrides the
    // default set.
    val promoteGamePostDimensions = defaultDimensions.current
    // The same flag also decides whether the title is selectable, so background and selectability
    // change together.
    val defaultBackgroundColor =
        if (FeatureFlags.isEnabled()) {
            PromotePostBackground.alternateBrush()
        } else {
            PromotePostBackground.defaultBrush()
        }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(defaultBackgroundColor)
            .padding(promoteGamePostDimensions.postPaddingValues)
            .clickable(enabled = false) {},
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the resolved style's background colour is used; a null style passes null on to the
        // button.
        val buttonStyle = model.button.resolveDarkStyle(isDark)

        PromotePostVisual(
            model.postVisual,
            promoteGamePostDimensions,
            isDark
        )

        maybeSelectableTextObject(
            model.title,
            isSelectable = FeatureFlags.isEnabled(),
        )

        // Button height is fixed at 48.dp here rather than read from buttonDimensions.height,
        // which has the same default value.
        DynamicButtonContent(
            model.button,
            isDark,
            buttonStyle?.backgroundColor,
            scale = Modifier.height(48.dp),
            onAction = onClick,
        )
    }
}

@Composable
private fun PromotePostVisual(
    photoModel: PhotoModel,
    promoteGamePostDimensions: PromotePostDimensions,
    isDark: Boolean,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val style = photoModel.resolveDarkPlaceholder(isDark)
    // maxWidth from these constraints is the horizontal space the photo may take.
    BoxWithConstraints(modifier, propagateMinConstraints = false) {
        // The modifier chain is rebuilt only when the dimensions, the available width or the
        // placeholder style change.
        val imageModifier = remember(promoteGamePostDimensions, maxWidth, style) {
            Modifier
                .roundedCorners(style.borderRadius)
                .applyBorder(style.border)
                .width(
                    if (promoteGamePostDimensions.defaultVisualWidth > maxWidth) {
                        maxWidth
                    } else {
                        promoteGamePostDimensions.defaultVisualWidth
                    }
                )
                .aspectRatio(
                    promoteGamePostDimensions.defaultVisualWidth /
                            promoteGamePostDimensions.defaultVisualHeight
                )
        }

        when {
            // in inspection mode a placeholder image is shown instead of the loaded photo
            LocalInspectionMode.current ->
                Image(
                    painter = painterResource(R.drawable.image_placeholder),
                    contentDescription = null,
                    modifier = imageModifier,
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop,
                )

            else -> {
                // Coil loads photoModel.url and crops it to fill the sized, possibly rounded and
                // bordered frame.
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(photoModel.url)
                        .build(),
                    contentScale = ContentScale.Crop,
                    modifier = imageModifier,
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * A null radius leaves the modifier unchanged, so the image is not clipped; a non-null radius is
 * read as dp.
 */
private fun Modifier.roundedCorners(radius: Float?): Modifier =
    if (radius != null) clip(RoundedCornerShape(radius.dp)) else this
