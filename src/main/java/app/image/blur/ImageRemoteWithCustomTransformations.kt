/*
 * Loads a remote image with Coil and runs it through a chain of bitmap transformations chosen from
 * the parameters, then stacks a gradient box over the loaded image inside a Box. A non-null color
 * turns on three transformations: a flat OVERLAY tint that runs first, and a blur and a
 * gradient-multiply pass that run last. The same color also paints a darkened tone behind the
 * image. In inspection mode a gray placeholder surface is shown instead, and no request is built.
 */
package app.image.blur

import androidx.annotation.ColorInt

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource

import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.transform.Transformation

import colorutils.withOpacity

import composecolors.adjustTone

import transformations.blur
import transformations.contain

import designsystem.R as DesignSystemR
import drawables.R as DrawablesR

/**
 * Image remote with custom transformations.
 * @param imageUrl image url
 * @param modifier modifier for the wrapper box.
 * @param color color for flat color filter
 * @param size size for contain
 * @param mirror mirror
 * @param gradient gradient drawn over the image
 * @param alpha height fraction of the gradient overlay
 * @param contentScale content scale of the image
 */
@Composable
fun ImageRemoteWithCustomTransformations(
    imageUrl: String,
    modifier: Modifier,
    @ColorInt color: Int? = null,
    size: Pair<Int, Int>? = null,
    mirror: Boolean = false,
    gradient: Brush? = defaultGradient(),
    alpha: Float = 1f,
    contentScale: ContentScale = ContentScale.Crop,
) {
    val context = LocalContext.current
    // Coil applies transformations in list order, so the tint runs before contain and mirror, and
    // blur and PorterTransformation work on the already resized and flipped bitmap.
    val transformations = mutableListOf<Transformation>().apply {
        color?.let {
            add(
                FlatColorFilterTransformation(
                    color = it,
                )
            )
        }
        size?.let {
            add(
                contain(
                    context = context,
                    width = it.first,
                    height = it.second,
                )
            )
        }
        // MirrorTransformation flips the bitmap upside down, not left to right.
        if (mirror) {
            add(MirrorTransformation())
        }
        // The same color is reused here: blur receives it at 20% opacity, and PorterTransformation
        // also needs the context to read its theme colors.
        color?.let {
            add(
                blur(it.withOpacity(0.2f))
            )
            add(
                PorterTransformation(
                    color = it,
                    context = context,
                )
            )
        }
    }

    // Without a color, the caller's modifier gets fillMaxSize. With a color, it gets a background
    // of that color shifted by adjustTone(-2) and keeps the size the caller set.
    val modifierColor = modifier.then(
        when (color) {
            null -> Modifier.fillMaxSize()
            else -> Modifier.background(Color(color).adjustTone(-2))
        }
    )

    // The preview branch uses the raw modifier rather than modifierColor, so neither the fill nor
    // the background applies there.
    if (LocalInspectionMode.current) {
        Surface(
            modifier = modifier,
            color = Color.Gray,
        ) {
            Text(
                text = "Preview",
            )
        }
    } else {
        val request = ImageRequest.Builder(context)
            .data(
                if (LocalInspectionMode.current) DrawablesR.drawable.blue_violet_gradient_background_m540171245
                else imageUrl
            )
            .transformations(transformations)
            .build()


        // The image fills the box, and the second child is drawn after it, so it sits on top.
        Box(
            contentAlignment = Alignment.Center,
            modifier = modifierColor
        ) {
            // Note: we need double box, one for boxing and other for the gradient overlay
            AsyncImage(
                model = request,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = contentScale,
            )
            // With a gradient, the overlay covers the bottom alpha fraction of the height. For
            // example, alpha 0.5f in a 400px-tall box gives a 200px band anchored to the bottom.
            // With a null gradient, it is an empty box matching the parent.
            Box(
                modifier = gradient?.let {
                    Modifier
                        .fillMaxHeight(alpha)
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .background(it)
                } ?: Modifier.matchParentSize()
            )
        }
    }
}

/**
 * Default gradient
 */
@Composable
private fun defaultGradient(): Brush =
    Brush.verticalGradient(
        0f to Color.Transparent,
        0.3f to colorResource(DesignSystemR.color.solid_direction_primary),
        1.0f to colorResource(DesignSystemR.color.solid_direction_secondary),
    )
