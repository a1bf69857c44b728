/*
 * Draws a button made of a clickable background bar, an optional remote image raised above it and
 * a centered text label. DynamicButtonContentWithImage resolves the theme style once and hands it
 * to DynamicButtonBackground for stroke, clip, color and gradient. It then stacks the photo and
 * the text in the same centered Box, so later children draw on top of earlier ones. A tap on the
 * background reports the model's action with the text resolved for the current theme, and a tap
 * does nothing when the action is null. DynamicButtonVisualPhoto switches to a bundled drawable in
 * preview mode so the layout still renders.
 */
package app.dynamicbutton

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.times
import app.module.assembly.applyBackgroundColor
import app.module.assembly.applyGradient
import app.module.assembly.applyPadding
import app.resources.R
import app.style.GradientModel
import app.style.StyleModel
import app.textobject.toTextStyle
import app.theme.resolveStyle
import app.theme.resolveText
import spacing.Padding
import app.ui2.TextObject
import coil.compose.AsyncImage
import coil.request.ImageRequest
import inline.actions.Action
import jalvero.starship.core.ui.widget.BorderData

/**
 * Fills the available width and takes its height only from the inner Spacer. The stroke is applied
 * before the clip, and the background color and gradient are applied in that order inside the
 * clipped shape.
 */
@Composable
private fun DynamicButtonBackground(
    height: Dp,
    style: StyleModel,
    gradient: GradientModel?,
    action: Action?,
    shape: Shape,
    onClick: (Action) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .applyStroke(style.border, shape)
            .clip(shape)
            .applyBackgroundColor(style.backgroundColor)
            .applyGradient(gradient)
            .clickable {
                action?.let { onClick(it) }
            }
    ) {
        Spacer(Modifier.height(height))
    }
}

@Composable
fun DynamicButtonContentWithImage(
    dynamicButtonModel: DynamicButtonModel,
    darkTheme: Boolean,
    widthImg: Dp,
    heightImg: Dp,
    scale: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(50),
    onAction: (Action, String) -> Unit = { _, _ -> }
) {
    val style = dynamicButtonModel.getStyle().resolveStyle(darkTheme)
    // The image width is 70% of heightImg, e.g. 40.dp gives 28.dp.
    val imageSize = 0.7f * heightImg

    Box(modifier = scale, contentAlignment = Alignment.Center) {
        val gradient = dynamicButtonModel.getDefault()?.gradient
        val action = dynamicButtonModel.action
        // The first argument becomes the background height, so the bar is widthImg tall.
        DynamicButtonBackground(
            widthImg,
            style,
            gradient,
            action,
            shape,
            onClick = { onAction(it, dynamicButtonModel.getStyle().resolveText(darkTheme)) }
        )

        val img = dynamicButtonModel.image
        if (img != null) {
            // The photo is raised by half the background height
            val offset = widthImg / 2
            // Missing dimensions fall back to 248 and 86. With both missing the ratio is 248/86 ≈
            // 2.88, so a 28.dp wide image is about 9.7.dp tall.
            val width = img.width ?: 248
            val ratio = width.toFloat() / (img.height ?: 86)
            DynamicButtonVisualPhoto(
                img.url,
                Modifier.offset(y = -offset).width(imageSize).aspectRatio(ratio)
            )
        }

        // The text color comes from the theme-resolved style, while the font comes from the
        // unresolved style.
        val textStyle = toTextStyle(dynamicButtonModel.getStyle().font, style.textColor)
        val text = dynamicButtonModel.getStyle().resolveText(darkTheme)
        TextObject(Modifier.applyPadding(style.padding), text, textStyle, null, 1)
    }
}

@Composable
private fun DynamicButtonVisualPhoto(uri: String, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Previews cannot load remote images, a local drawable is shown instead
    if (LocalInspectionMode.current) {
        Image(
            painter = painterResource(R.drawable.default_provider),
            contentDescription = null,
            modifier = modifier,
            alignment = Alignment.Center,
            contentScale = ContentScale.FillBounds
        )
    } else {
        // Crossfade fades the loaded image in rather than swapping it abruptly, and the URL is
        // also used as the content description.
        val request = ImageRequest.Builder(context).data(uri).crossfade(true).build()
        AsyncImage(
            model = request,
            contentDescription = uri,
            modifier = modifier,
            contentScale = ContentScale.FillBounds
        )
    }
}

// The border is only drawn when a width other than the default is set
private fun Modifier.applyStroke(borderData: BorderData, shape: Shape): Modifier {
    return if (borderData.width != Padding.getDefault())
        // The whole width value is converted with toDp for the border thickness.
        this.border(borderData.width.toDp(), Color(borderData.color), shape)
    else this
}
