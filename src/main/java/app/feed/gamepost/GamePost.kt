/*
 * Draws a game post card in Compose: a centered column with the picture and its label, a title, a
 * subtitle and a full-width pill-shaped button. Sizes come from DefaultDimensionsLocal, so a
 * caller can supply other GamePostDimensions through a CompositionLocal provider.
 * FeatureFlags.isEnabled() switches the dark colors and also whether texts can be selected.
 * GamePost creates the interaction source once and hands it to GamePostButton, whose clickable and
 * ripple use it.
 */
package app.feed.gamepost

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import app.factory2.maybeSelectableTextObject
import app.module.assembly.applyPadding
import settings.FeatureFlags
import app.photo.PhotoModel
import app.textobject.TextObjectModel
import app.style2.resolveDarkCaption

@Composable
internal fun GamePost(
    title: TextObjectModel,
    subTitle: TextObjectModel,
    visual: PhotoModel,
    visualLabel: TextObjectModel,
    buttonLabel: TextObjectModel,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val postDimensions = DefaultDimensionsLocal.current
    // Remembered so the same source survives recomposition and press state is not lost when the
    // post redraws.
    val containerInteractionSource = remember { MutableInteractionSource() }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(if (FeatureFlags.isEnabled()) ColorDefaults.darkBackground() else ColorDefaults.background())
            .padding(postDimensions.postPaddingValues)
            .clickable(enabled = false, onClick = {}),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        showVisual(visual, visualLabel)

        // Title and subtitle each take their padding from their own style, and both are selectable
        // only while the flag is on.
        maybeSelectableTextObject(
            textObjectModel = title,
            textModifier = Modifier.applyPadding(title.style.padding),
            isSelectable = FeatureFlags.isEnabled(),
        )

        maybeSelectableTextObject(
            textObjectModel = subTitle,
            textModifier = Modifier.applyPadding(subTitle.style.padding),
            isSelectable = FeatureFlags.isEnabled(),
        )

        GamePostButton(containerInteractionSource, buttonLabel, onButtonClick)
    }
}

@Composable
private fun GamePostButton(
    containerInteractionSource: MutableInteractionSource,
    label: TextObjectModel,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val postDimensions = DefaultDimensionsLocal.current
    val buttonDimensions = postDimensions.buttonDimensions
    // One flag read drives both the button colors and whether the label text is selectable.
    val isDarkMode = FeatureFlags.isEnabled()
    val buttonShape = CircleShape
    // A color set in the style is wrapped in a Compose Color; without one, dark mode falls back to
    // white and light mode to black, so the button always has a fill.
    val buttonBackgroundColor = if (isDarkMode) {
        label.darkStyle?.backgroundColor?.let { androidx.compose.ui.graphics.Color(it) }
            ?: Color.White
    } else {
        label.style.backgroundColor?.let { androidx.compose.ui.graphics.Color(it) }
            ?: Color.Black
    }

    // Padding comes first so it sits outside the fill. The background is drawn with the circle
    // shape, and clip comes before clickable so the ripple stays inside the pill. The ripple takes
    // the caption color resolved for the current mode.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .applyPadding(label.style.padding)
            .height(buttonDimensions.height)
            .background(buttonBackgroundColor, buttonShape)
            .clip(buttonShape)
            .clickable(
                interactionSource = containerInteractionSource,
                indication = ripple(bounded = true, color = Color(label.resolveDarkCaption(isDarkMode).color)),
                enabled = true,
                role = Role.Button,
                onClick = onButtonClick,
            ),
    ) {
        // maxLines = 1 keeps the label on one line inside the fixed button height, centered with
        // the horizontal inset from the button dimensions.
        maybeSelectableTextObject(
            textObjectModel = label,
            textModifier = Modifier.align(Alignment.Center)
                .padding(buttonDimensions.textPaddingValues),
            maxLines = 1,
            isSelectable = isDarkMode,
        )
    }
}
