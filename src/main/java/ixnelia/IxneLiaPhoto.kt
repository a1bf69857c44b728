/*
 * Shows a cropped, size-filling photo: in previews a bundled placeholder, otherwise the url loaded
 * asynchronously. Both branches pass through the private helper, which adds a blur only when
 * asked. For a blurred photo with a tint, a translucent colour layer is emitted after the image,
 * using a fresh modifier rather than the caller's.
 */
package ixnelia

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import design.R as DesignR
import game.R

@Composable
fun IxneLiaPhoto(
    url: String,
    isBlurred: Boolean,
    tintColorHex: Int? = null,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val isInPreview = LocalInspectionMode.current

    if (isInPreview) {
        // In inspection mode a local placeholder is drawn instead of loading the url
        Image(
            painter = painterResource(id = R.drawable.photo_placeholder),
            contentDescription = null,
            modifier = applyBlurIfNeeded(
                modifier = modifier
                    .fillMaxSize(),
                isBlurred = isBlurred
            ),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )
    } else {
        // Only the loaded image gets the design background colour behind it, filling the area
        // until the image arrives.
        val contentModifier = applyBlurIfNeeded(
            modifier = modifier
                .fillMaxSize()
                .background(colorResource(id = DesignR.color.photo_background)),
            isBlurred = isBlurred
        )

        // The url itself serves as the content description.
        AsyncImage(
            model = coil.request.ImageRequest.Builder(context = context)
                .data(url)
                .crossfade(true)
                .build(),

            modifier = contentModifier,

            contentDescription = url,
            contentScale = ContentScale.Crop
        )
    }

    // Tint applies only when blurred; the Int is read as ARGB and its alpha replaced, so
    // 0xFF336699 becomes that colour at 55% opacity.
    if (isBlurred && tintColorHex != null) {
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(
                        Color(tintColorHex).copy(alpha = 0.55f)
                    )
        )
    }
}

@Composable
private fun applyBlurIfNeeded(
    modifier: Modifier,
    isBlurred: Boolean
): Modifier {
    if (!isBlurred) {
        return modifier
    }

    // Unbounded edges let the 15.dp blur spread beyond the bounds rather than being clipped.
    return modifier.blur(
        radius = 15.dp,
        edgeTreatment = BlurredEdgeTreatment.Unbounded
    )
}
