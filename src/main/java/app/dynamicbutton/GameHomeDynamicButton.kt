package app.dynamicbutton

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import app.style2.resolveDarkStyle
import inline.actions.Action

/**
 * The footer button of the game home screen: the dynamic button, as wide as the screen allows. A
 * tap hands the button's action and type on while [isEnabled].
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
    val darkTheme = isSystemInDarkTheme()
    DynamicButtonContent(
        dynamicButtonState,
        darkTheme,
        dynamicButtonState.resolveDarkStyle(darkTheme)?.backgroundColor,
        scale = modifier.width(screenWidth).height(height),
        shape = shape,
        onAction = { action, button -> if (isEnabled) onTapped(action, button.type.orEmpty()) },
    )
}
