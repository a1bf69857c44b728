package app.ui.button

import androidx.compose.runtime.Composable
import app.ui.modifier.y_2
import androidx.compose.ui.Modifier
import app.layout.a3_2
import app.layout.s3_2
import androidx.compose.material3.Text
import androidx.compose.material3.ButtonColors
import easing.o1_2
import easing.q1_2
import textlayout.h4_2
import ui.shape.h_2
import font.d0_2
import typography.defaultFontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

/**
 * Kept at top level so the -0.01 spacing value is built once, not on every recomposition.
 */
private val letterSpacing = (-0.01).sp

@Composable
fun DefaultOutlinedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = Dp(0f),
    // Int literal without alpha, so the default background is fully transparent
    backgroundColor: o1_2 = q1_2.b(0xffffff),
    contentColor: o1_2 = q1_2.d(0xff000000),
) {
    val buttonHeight = Dp(48f)
    val borderWidth = Dp(1f)
    val cornerRadius = androidx.compose.foundation.shape.CornerSize(100f)
    val textStyle = h4_2(
        fontSize = 16.sp,
        fontWeight = d0_2.b.f(),
        fontFamily = defaultFontFamily(),
        letterSpacing = letterSpacing,
    )
    val heightModifier = s3_2.i(modifier, buttonHeight)
    // The border takes contentColor, so the outline and the text always share one color.
    val border = y_2.a(borderWidth, contentColor)
    val shape = h_2.b(cornerRadius)
    // Each color is passed twice, so both pairs of slots get the same background and content
    // colors.
    val colors = ButtonColors(backgroundColor, contentColor, backgroundColor, contentColor)
    androidx.compose.material3.OutlinedButton(
        onClick = onClick,
        modifier = heightModifier,
        shape = shape,
        colors = colors,
        border = border,
    ) {
        val contentTextStyle = androidx.compose.material3.LocalTextStyle.current.merge(textStyle)
        Text(
            text = text,
            modifier = a3_2.p(Modifier, horizontalPadding),
            color = contentColor,
            style = contentTextStyle,
        )
    }
}
