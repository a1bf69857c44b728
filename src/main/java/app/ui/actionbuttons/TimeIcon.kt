/*
 * Draws a small leading marker and a text label side by side: either a tinted icon or a filled
 * circle whose opacity can pulse once. Both public composables pass their marker as a lambda to
 * the private row builder. That builder takes the spacing and text size from the dimensions
 * composition local and falls back to a theme color when none is given. Providing the local higher
 * in the tree overrides every size used here, and the defaults function supplies them otherwise.
 */
package app.ui.actionbuttons

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import remoteimage.ThemeColorToken
import fonts.appFontFamily

/**
 * A static local, so providing a new value recomposes the whole subtree under the provider instead
 * of only the places that read it.
 */
val LocalTimeIconDimensions: ProvidableCompositionLocal<TimeIconDimensions> = staticCompositionLocalOf(::defaultTimeIconDimensions)

fun defaultTimeIconDimensions(): TimeIconDimensions {
    // Padding is applied before size, so each marker takes 20dp of width (start 0, end 4, plus 16)
    // and 24dp of height.
    val timeIconPadding = 4.dp
    return TimeIconDimensions(
        timeIconSize = 16.dp,
        timeIconPadding = PaddingValues(start = 0.dp, top = timeIconPadding, end = timeIconPadding, bottom = timeIconPadding),
        timeIconToTextSpacing = 2.dp,
        timeTextSize = 14.sp,
    )
}


@Composable
fun IconText(
    modifier: Modifier = Modifier,
    text: String,
    icon: Painter,
    color: Color? = null,
) =
    PrefixedText(modifier, text, color) {
        // One passed color tints both the icon and the text, and both fall back to the same theme
        // token when it is null.
        val iconColor = color ?: colorResource(ThemeColorToken.iconText)
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier
                .padding(LocalTimeIconDimensions.current.timeIconPadding)
                .size(LocalTimeIconDimensions.current.timeIconSize),
            tint = iconColor
        )
    }


@Composable
fun NewPostText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color? = null,
    alpha: Float = 1f,
    blinking: Boolean = false,
) {
    // Remembered so the fade value survives recomposition; it starts fully opaque.
    val animated = remember { Animatable(1f) }
    // Keyed on blinking, so toggling it cancels any running fade and starts the effect again.
    LaunchedEffect(blinking) {
        if (!blinking) {
            animated.snapTo(1f)
        } else {
            // Fades out and back in once each time blinking is switched on
            animated.snapTo(1f)
            // Each leg takes 1000 ms with linear easing, so one pulse lasts 2 s, ends at full
            // opacity and does not repeat.
            animated.animateTo(0.1f, tween(1000, easing = LinearEasing))
            animated.animateTo(1f, tween(1000, easing = LinearEasing))
        }
    }
    // While blinking, the caller's alpha is ignored: with alpha 0.5 the circle still goes 1 → 0.1
    // → 1.
    val actualAlpha = if (!blinking) alpha else animated.value

    PrefixedText(modifier, text, color) {
        Surface(
            shape = CircleShape,
            color = colorResource(ThemeColorToken.newPostIndicator).copy(alpha = actualAlpha),
            modifier = Modifier
                .padding(LocalTimeIconDimensions.current.timeIconPadding)
                .size(LocalTimeIconDimensions.current.timeIconSize),
        ) {}
    }
}

@Composable
private fun PrefixedText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color? = null,
    prefix: @Composable () -> Unit,
) {
    // The arrangement alone puts the gap between marker and text, so the markers need no end
    // margin of their own for it.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(LocalTimeIconDimensions.current.timeIconToTextSpacing),
    ) {
        prefix()

        val textColor = color ?: colorResource(ThemeColorToken.iconText)
        Text(
            text = text,
            color = textColor,
            fontSize = LocalTimeIconDimensions.current.timeTextSize,
            fontFamily = appFontFamily,
            fontWeight = FontWeight.Normal,
        )
    }
}
