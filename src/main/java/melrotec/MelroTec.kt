/*
 * Draws a centred showcase card as a vertical column: a tinted Lottie animation, a title, a
 * subtitle and a button, in that order. Every margin, the animation size and both text sizes are
 * read from LocalDimensions.current, so spacing changes only through that supplied value. The
 * caller controls whether the animation runs through isPlaying. Button taps reach the caller
 * through onShowcaseButtonClick.
 */
package melrotec

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import designsystem.DesignColors
import resources.ColorResources
import resources.StringResources
import fonts.brandFontFamily
import ui.atoms.BigTransparentRoundedButton

@Composable
fun MelroTec(
    isPlaying: Boolean, onShowcaseButtonClick: () -> Unit, modifier: Modifier = Modifier
) {
    // The column fills the width but may grow past the height its parent allows, anchored at the
    // top, so the stacked content is not squeezed vertically.
    Column(
        modifier = modifier
            .padding(
                start = LocalDimensions .current.sideMargin,
                top = LocalDimensions .current.topMargin,
                end = LocalDimensions .current.sideMargin,
                bottom = LocalDimensions .current.bottomMargin
            )
            .fillMaxWidth()
            .graphicsLayer()
            .wrapContentHeight(Alignment.Top, unbounded = true), horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Tints every layer of the animation with the showcase colour
        val dynamicProperties = rememberLottieDynamicProperties(
            rememberLottieDynamicProperty(
                LottieProperty.COLOR_FILTER,
                SimpleColorFilter(LocalContext.current.getColor(ColorResources.showcaseTint)),
                "**"
            )
        )
        // Loaded asynchronously from the app assets; composition stays null until the file is
        // parsed.
        val composition by rememberLottieComposition(LottieCompositionSpec.Asset("lottie/showcase_animate.json"))
        // Progress advances from 0 toward 1 only while isPlaying is true; with the default single
        // iteration it plays once and stops at the end.
        val progress by animateLottieCompositionAsState(composition, isPlaying = isPlaying)
        // Progress is passed as a lambda so each frame is read at draw time rather than
        // recomposing the whole column.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier.size(LocalDimensions .current.lottieWidth, LocalDimensions.current.lottieHeight)
                .graphicsLayer(),
            dynamicProperties = dynamicProperties
        )

        // The title uses the same tint resource as the animation's colour filter, so both show one
        // colour.
        Text(
            text = stringResource(id = StringResources .showcaseTitle),
            modifier = Modifier.padding(top = LocalDimensions .current.titletextTopMargin),
            color = colorResource(id = ColorResources.showcaseTint),
            fontSize = LocalDimensions .current.titleSp,
            fontWeight = FontWeight.Medium,
            fontFamily = brandFontFamily(),
            textAlign = TextAlign.Center
        )

        Text(
            text = stringResource(id = StringResources .showcaseSubtitle),
            modifier = Modifier.padding(top = LocalDimensions .current.subtextTopMargin),
            color = colorResource(id = DesignColors.subtitleText),
            fontSize = LocalDimensions .current.subtitleSp,
            fontWeight = FontWeight.Normal,
            fontFamily = brandFontFamily(),
            textAlign = TextAlign.Center,
        )

        // The button is inset by buttonSideMargin on top of the column's sideMargin; taps go
        // straight to the caller's callback.
        BigTransparentRoundedButton(
            text = stringResource(id = StringResources .showcaseButton),
            onClick = onShowcaseButtonClick,
            modifier = Modifier.padding(
                start = LocalDimensions .current.buttonSideMargin,
                top = LocalDimensions .current.buttonTopMargin,
                end = LocalDimensions .current.buttonSideMargin
            )
        )
    }
}
