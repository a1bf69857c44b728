/*
 * Draws a loading skeleton for the game container: an image-and-label block, a button-shaped bar
 * and a bottom bar, stacked and centred on the screen background. showLoadingScreen turns the
 * view-model state into one flag. It also provides the shared dimension set through the
 * defaultDimensions composition local, which GameContainerLoadingContent and TopPlaceholder both
 * read. While the flag is false every placeholder shimmers. When it is true all shimmers are
 * disabled and a centred message is drawn over the top block.
 */
package app.game.container

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import container.GameContainerViewModel
import container.GameContainerViewModel.GameContainerState
import effects.shimmer
import gameui.R
import app.font2.AppFont
import fonts.fontFamilyOf
import designsystem.R as DesignR

/**
 * Entry point that takes the current container state; the layout and flag passed to the children
 * all follow from it.
 */
@Composable
fun showLoadingScreen(
    uiState: GameContainerViewModel.GameContainerState,
    modifier: Modifier = Modifier
) {
    // True only for the Error state, so every other state keeps the placeholders shimmering and
    // the message hidden.
    val isVisible = uiState is GameContainerState.Error

    // Both children read their sizes from this local, so they get the default container dimensions
    // only when composed inside this provider.
    CompositionLocalProvider(defaultDimensions provides GameContainerDimensions.defaultGameContainerDimensions()) {
        // Fills the available space with the screen background and centres the skeleton column
        // within it.
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(colorResource(DesignR.color.screen_background)),
            contentAlignment = Alignment.Center
        ) {
            GameContainerLoadingContent(
                isTitleVisible = isVisible
            )
        }
    }
}

@Composable
fun GameContainerLoadingContent(
    isTitleVisible: Boolean,
    modifier: Modifier = Modifier,
) {
    // Read from the local provided in showLoadingScreen; the padding, the bar sizes, the gaps and
    // the shimmer size below all come from this one object.
    var dimensions = defaultDimensions.current
    // Arrangement.Center centres the whole group vertically, so the spacers set only the gaps
    // between blocks, not the distance from the screen edges.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = dimensions.visualHorizontalPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The top block receives the flag unchanged and uses it both to stop its own shimmers and
        // to show the message.
        TopPlaceholder(
            visible = isTitleVisible,
            backgroundColor = colorResource(DesignR.color.placeholder_background),
            shimmerColor = colorResource(R.color.placeholder_base),
            visualColor = colorResource(R.color.placeholder_visual),
            labelColor = colorResource(R.color.placeholder_highlight)
        )

        // The button bar and the bottom bar below pass the inverted flag as their shimmer switch,
        // so they stop in step with the top block.
        Spacer(modifier = Modifier.height(dimensions.buttonTopSpacing))

        // Плейсхолдер кнопки
        Spacer(
            modifier = Modifier
                .width(dimensions.buttonWidth)
                .height(dimensions.buttonHeight)
                .clip(RoundedCornerShape(dimensions.buttonCornerRadius))
                .shimmer(
                    colorResource(R.color.placeholder_base),
                    colorResource(R.color.placeholder_highlight),
                    enabled = !isTitleVisible,
                    size = dimensions.shimmerSize
                )
        )

        Spacer(modifier = Modifier.height(dimensions.buttonBottomSpacing))

        // Нижний плейсхолдер
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensions.bottomPlaceholderHeight)
                .clip(RoundedCornerShape(dimensions.visualCornerRadius))
                .shimmer(
                    colorResource(R.color.placeholder_base),
                    colorResource(R.color.placeholder_highlight),
                    enabled = !isTitleVisible,
                    size = dimensions.shimmerSize
                )
        )
    }
}

/**
 * Clips the image and label placeholders together as one rounded card and can layer a message over
 * them.
 */
@Composable
fun TopPlaceholder(
    visible: Boolean,
    backgroundColor: Color,
    shimmerColor: Color,
    visualColor: Color,
    labelColor: Color,
    modifier: Modifier = Modifier
) {

    var dimensions = defaultDimensions.current

    // Box draws its children in order, so the message, composed last, appears above the
    // placeholders and is centred by contentAlignment.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Плейсхолдеры изображения и подписи
        Column(
            modifier = modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(dimensions.visualCornerRadius))
        ) {
            // Height follows from the width and visualAspectRatio, read as width over height; for
            // example, a 300dp width with a ratio of 1.5 gives 200dp.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(dimensions.visualAspectRatio)
                    .shimmer(
                        backgroundColor,
                        visualColor,
                        enabled = !visible,
                        size = dimensions.shimmerSize
                    )
            )

            // The label strip has a fixed height and uses its own colour pair, different from the
            // image placeholder above it.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensions.visualLabelHeight)
                    .shimmer(
                        shimmerColor,
                        labelColor,
                        enabled = !visible,
                        size = dimensions.shimmerSize
                    )
            )
        }

        // Shown only when visible is true, the same condition that switches off the shimmers
        // above.
        if(visible) {
            // The font size comes from errorMessageFontSize in the provided dimensions, and the
            // font family is resolved by fontFamilyOf for AppFont.Rubrik.
            Text(
                text = stringResource(R.string.game_loading_message),
                style = TextStyle(
                    fontSize = dimensions.errorMessageFontSize,
                    fontFamily = fontFamilyOf(AppFont.Rubrik),
                    fontWeight = FontWeight.Medium,
                    color = colorResource(R.color.loading_label),
                    textAlign = TextAlign.Center
                )
            )
        }

    }
}
