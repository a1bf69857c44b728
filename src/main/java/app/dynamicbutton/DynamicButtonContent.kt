/*
 * Renders a tappable text button from a DynamicButtonModel. The dark or light style is resolved
 * first. Its border margin, an optional stroke, the clip shape and the custom background are then
 * chained onto the caller's modifier. A centered Box shows the model's text inside that shape. A
 * tap reports the model's action together with the model through onAction, and nothing is reported
 * when the action is null.
 */
package app.dynamicbutton

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.module.assembly.applyBackgroundColor
import app.module.assembly.applyPadding
import app.textobject.toTextStyle
import app.style.StyleModel
import app.style2.resolveDarkStyle
import ui.compose.clickableWithRipple
import spacing.Padding
import app.factory2.TextObject
import inline.actions.Action
import jalvero.starship.core.ui.widget.BorderData

@Composable
fun DynamicButtonContent(
    dynamicButtonModel: DynamicButtonModel,
    darkTheme: Boolean,
    customBackground: Int?,
    scale: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(50),
    onAction: (Action, DynamicButtonModel) -> Unit = { _, _ -> }
) {
    // Falls back to a default StyleModel when no style resolves, so the steps below always have a
    // style to read.
    val style = dynamicButtonModel.resolveDarkStyle(darkTheme) ?: StyleModel()
    val padding = style.border.margin
    // Order matters: the margin padding sits outside the stroke, and the clip comes before the
    // background and ripple so both stay inside the shape. The background comes from
    // customBackground, not from the style.
    val assemblyModel = scale
        .applyPadding(padding)
        .applyStroke(style.border, shape)
        .clip(shape)
        .applyBackgroundColor(customBackground)
        .clickableWithRipple {
            dynamicButtonModel.action?.let { onAction(it, dynamicButtonModel) }
        }

    Box(modifier = assemblyModel, contentAlignment = Alignment.Center) {
        val textModel = dynamicButtonModel.text
        val textStyle = textModel.textStyleModel.toTextStyle(style.color)
        // In dark theme the dark text is used when present, otherwise the plain text.
        val text = if (darkTheme) textModel.darkText ?: textModel.text else textModel.text
        TextObject(
            Modifier.applyPadding(style.padding).alpha(style.opacity),
            text,
            textStyle,
            null,
            1,
            false
        )
    }
}

// The border is only drawn when a width other than the default is set
private fun Modifier.applyStroke(borderData: BorderData, shape: Shape): Modifier {
    return if (borderData.strokeWidth != Padding.getDefault())
        // Only the left edge of strokeWidth sets the border thickness.
        this.border(borderData.strokeWidth.left.dp, Color(borderData.color), shape)
    else this
}
