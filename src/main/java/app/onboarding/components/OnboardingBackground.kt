/*
 * Draws the onboarding backdrop: on API 31 and later, a blurred box tinted with the onboarding
 * colour with glow rings drawn behind it; on older versions, a cropped, downsampled bitmap. Each
 * ring's radius, alpha and centre follow one animated progress value. On first composition, a
 * launched effect sweeps progress from 0 to 1 and back to 0, then sets a saved flag. drawRings
 * reads progress while drawing, so each animation frame redraws the rings.
 */
package app.onboarding.components

import android.graphics.BitmapFactory
import android.os.Build
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.repeatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import uikit.R

@Composable
fun OnboardingBackground(fast: Boolean, modifier: Modifier = Modifier) {
    // Saved across state restoration, so once the sweep has finished it is not replayed after a
    // recreation.
    var visible by rememberSaveable { mutableStateOf(false) }
    val glowProgressAnimatable = remember { Animatable(0f) }
    val bitmap = BitmapFactory.decodeResource(
        LocalContext.current.resources,
        R.drawable.onboarding_background,
        BitmapFactory.Options().apply {
            inJustDecodeBounds = false
            // A sample size of 4 decodes every fourth pixel in each direction, so a 1000 by 800
            // drawable becomes 250 by 200.
            inSampleSize = 4
        }
    )
    
    // Keyed on visible, so setting it to true restarts this effect, which then does nothing.
    LaunchedEffect(visible) {
         if (!visible) {
             glowProgressAnimatable.animateTo(
                 targetValue = 0f,
                 animationSpec = repeatable(
                     iterations = 2,
                     animation = keyframes {
                         // Two reversed iterations give 0 to 1, then 1 to 0, ending at the target
                         // 0. In normal mode that takes 7.5 s after a 1 s start offset; in fast
                         // mode it takes 0.75 s after 0.1 s.
                         durationMillis = if (fast) 375 else 3750
                         0f at 0
                         1f at durationMillis
                     },
                     repeatMode = RepeatMode.Reverse,
                     initialStartOffset = StartOffset(if (fast) 100 else 1000)
                 )
             )
             // This runs only after animateTo returns, which happens when the sweep completes.
             visible = true
         }
    }
    
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier.fillMaxWidth()
    ) {
        // API 31+: blurred animated rings; older versions: static bitmap
        if (Build.VERSION.SDK_INT >= 31) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .blur(64.dp)
                    .background(colorResource(R.color.onboarding_background))
                    .alpha(if (isSystemInDarkTheme()) 0.7f else 0.85f)
                    .drawBehind {
                        // The animatable value is read in the draw phase, so frames trigger a
                        // redraw without recomposition.
                        drawRings(glowProgressAnimatable)
                    }
            )
        } else {
            Image(
                bitmap = bitmap!!.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Both stops carry the same colour, at positions 0 and 1, giving a uniform fill.
 */
private fun <T> gradientStops(primaryColor: T): Array<ColorStop<T>> {
    return arrayOf(
        ColorStop(0.0f, primaryColor),
        ColorStop(1.0f, primaryColor)
    )
}

private fun DrawScope.drawRings(glowProgressAnimatable: Animatable<Float, AnimationVector1D>) {
    val progress = glowProgressAnimatable.value

    GlowRing.entries.forEach { ring->
        val radius = ring.getRadius(size, progress)
        // Rings with a zero or negative radius, or zero alpha, are skipped. Drawn rings are scaled
        // to at most 60% of their own alpha.
        if (radius > 0) {
            val alpha = ring.getAlpha(progress)
            if (alpha > 0) drawCircle(
                color = ring.color,
                radius = radius,
                center = ring.getCenter(size, progress),
                alpha = 0.6f * alpha
            )
        }
    }
}
