/*
 * Draws a fixed-height, pill-shaped Material 3 outlined button whose only content is a single text
 * label. One colour pair drives everything: the content colour is used for the border, the label
 * and the content slot, and the background colour fills the button. Those two colours are also
 * passed as the disabled colours.
 */
package app.ui.button

import androidx.compose.runtime.Composable
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.material3.ButtonColors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.font.FontWeight
import fonts.defaultFontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

/**
 * Slightly tightens the label's letters; kept at file level so the value is created once, not on
 * every recomposition.
 */
private val letterSpacing = (-0.01).sp

@Composable
fun DefaultOutlinedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = Dp(0f),
    // Int literal without alpha, so the default background is fully transparent
    backgroundColor: Color = Color(0xffffff),
    contentColor: Color = Color(0xff000000),
) {
    val buttonHeight = Dp(48f)
    val borderWidth = Dp(1f)
    // The Float overload of CornerSize is in pixels, not dp or percent. RoundedCornerShape caps a
    // radius at half the smaller side, which rounds the ends of a 48dp button.
    val cornerRadius = androidx.compose.foundation.shape.CornerSize(100f)
    val textStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = defaultFontFamily(),
        letterSpacing = letterSpacing,
    )
    // Height is added after the caller's modifier. A height already set by the caller comes
    // earlier in the chain and wins over this one.
    val heightModifier = modifier.height(buttonHeight)
    val border = BorderStroke(borderWidth, contentColor)
    val shape = RoundedCornerShape(cornerRadius)
    // The arguments are container, content, disabled container and disabled content, so the button
    // looks the same whether or not it is enabled.
    val colors = ButtonColors(backgroundColor, contentColor, backgroundColor, contentColor)
    androidx.compose.material3.OutlinedButton(
        onClick = onClick,
        modifier = heightModifier,
        shape = shape,
        colors = colors,
        border = border,
    ) {
        // Starts from the style that OutlinedButton provides and lets only the fields set in
        // textStyle replace it. Unset values such as line height are inherited.
        val contentTextStyle = androidx.compose.material3.LocalTextStyle.current.merge(textStyle)
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = horizontalPadding),
            color = contentColor,
            style = contentTextStyle,
        )
    }
}
