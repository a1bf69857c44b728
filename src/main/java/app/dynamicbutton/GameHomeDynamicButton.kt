package app.dynamicbutton

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import app.factory2.maybeSelectableTextObject
import app.module.assembly.applyPadding
import app.module.assembly.applyStyle
import app.style.StyleModel
import inline.actions.Action

/**
 * The footer button of the game home screen: the button's text on its style, as wide as the
 * screen allows. A tap hands the button's action and type on while [isEnabled].
 */
@Composable
fun GameHomeDynamicButton(
    dynamicButtonState: DynamicButtonModel,
    isEnabled: Boolean,
    height: Dp,
    screenWidth: Dp,
    shape: Shape,
    onTapped: (Action, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val style = dynamicButtonState.style ?: StyleModel.default
    Box(
        modifier = modifier
            .width(screenWidth)
            .height(height)
            .clip(shape)
            .applyStyle(style)
            .clickable(enabled = isEnabled) {
                dynamicButtonState.action?.let { onTapped(it, dynamicButtonState.type.orEmpty()) }
            },
        contentAlignment = Alignment.Center,
    ) {
        maybeSelectableTextObject(dynamicButtonState.text, Modifier.applyPadding(style.padding))
    }
}
