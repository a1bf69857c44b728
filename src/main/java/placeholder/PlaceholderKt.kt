/*
 * Provides placeholder defaults that follow the theme. A color is made by drawing a faint content
 * color over a background. A wrapper fills in an unspecified color and a null shape from
 * MaterialTheme before calling the core placeholder modifier.
 */
package placeholder

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.takeOrElse
import com.google.accompanist.placeholder.PlaceholderDefaults
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder

/**
 * With the default alpha of 0.1 and an opaque background, the result is one tenth content color
 * and nine tenths background.
 */
@Composable
fun PlaceholderDefaults.color(
    backgroundColor: Color = MaterialTheme.colors.onSurface,
    contentColor: Color = contentColorFor(backgroundColor),
    contentAlpha: Float = 0.1f,
) = contentColor.copy(alpha = contentAlpha).compositeOver(backgroundColor)

/**
 * composed is needed because the default color and shape read MaterialTheme, which is only
 * available during composition.
 */
fun Modifier.placeholder(
    visible: Boolean,
    color: Color = Color.Unspecified,
    shape: Shape? = null,
    highlight: PlaceholderHighlight? = null,
    placeholderFadeTransitionSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> =
        { spring() },
    contentFadeTransitionSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> = { spring() },
) = composed {
    // Color.Unspecified is the value that selects the theme-derived default; any specified color
    // is used unchanged.
    val finalColor = color.takeOrElse { PlaceholderDefaults.color() }
    // Delegates to the core placeholder modifier, falling back to the theme's shape
    Modifier.placeholder(
        visible,
        finalColor,
        shape ?: MaterialTheme.shapes.small,
        highlight,
        placeholderFadeTransitionSpec,
        contentFadeTransitionSpec,
    )
}
