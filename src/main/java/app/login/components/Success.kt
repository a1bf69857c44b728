/*
 * Shows a success animation that plays once above a verified-e-mail message and tells the caller
 * when the animation has finished. The Lottie composition is loaded from a raw resource, driven by
 * an animated progress state and tinted with the theme's onSurface colour through a dynamic
 * property. A launched effect watches the playing flag and calls onAnimationFinished once playback
 * stops at full progress.
 */
package app.login.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import fonts.defaultFontFamily
import uikit.R

@Composable
fun Success(
    onAnimationFinished: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The composition loads asynchronously, so it is null at first and progress stays at the
        // start until loading completes.
        val composition by rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(R.raw.success)
        )

        val lottieAnimatable = animateLottieCompositionAsState(composition)
        // Notify once the animation has played to its end.
        LaunchedEffect(key1 = lottieAnimatable.isPlaying) {
            // Progress is 0 on the first run and when playback starts, so only the run after
            // playback ends at 1.0 triggers the callback.
            if (lottieAnimatable.progress == 1.0F) {
                onAnimationFinished()
            }
        }

        // Tints every layer of the animation with the theme colour.
        val dynamicProperties = rememberLottieDynamicProperties(
            rememberLottieDynamicProperty(
                property = LottieProperty.COLOR_FILTER,
                value = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    MaterialTheme.colorScheme.onSurface.toArgb(),
                    BlendModeCompat.SRC_ATOP
                ),
                keyPath = arrayOf("**")
            )
        )

        // Progress is passed as a lambda, so each frame's value is read where it is used and the
        // whole column is not recomposed.
        LottieAnimation(
            composition = composition,
            progress = { lottieAnimatable.value },
            dynamicProperties = dynamicProperties
        )
        Text(
            text = stringResource(R.string.email_verified),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 18.sp,
            letterSpacing = 0.2.em,
            fontWeight = FontWeight.Bold,
            fontFamily = defaultFontFamily()
        )
    }
}
