/*
 * Draws a button module in Compose. A full-width outer box takes its background from
 * availableWidth and its padding from the light style, and centres an inner clickable box. That
 * inner box carries the button's minimum size, border, rounded clip and the togglesOn fill, with
 * the label inside. Text and style are first resolved for the current theme. A click forwards the
 * model's action, if any, to onAction together with the model.
 */
package module.button.model

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.textobject.toTextStyle
import inline.actions.Action
import app.module.assembly.applyPadding
import app.module.assembly.applyBackgroundColor
import jalvero.starship.core.ui.widget.BorderData
import spacing.Padding
import app.style2.resolveDarkAccent
import app.style2.resolveDarkCaption
import app.style2.resolveDarkSeparator
import ui.compose.clickableWithRipple
import app.factory2.TextObject as StyledText

@Composable
internal fun ButtonModuleContent(
    defaultButtonModuleModel: ButtonModuleModel.DefaultButtonModuleModel,
    darkThemeActive: Boolean,
    togglesOn: Int?,
    availableWidth: Int?,
    modifier: Modifier = Modifier,
    onAction: (Action, ButtonModuleModel.DefaultButtonModuleModel) -> Unit = { _, _ -> },
) {
    val textModel = defaultButtonModuleModel.text.resolveDarkCaption(darkThemeActive)
    val styleModel = defaultButtonModuleModel.resolveDarkSeparator(darkThemeActive)

    val padding = defaultButtonModuleModel.style.resolvedPadding
    // The radius is truncated and capped at 100 before the shape is built; the Int overload of
    // RoundedCornerShape reads it as a percentage.
    val shape = RoundedCornerShape(styleModel.borderRadius.toInt().coerceAtMost(100))
    // Holds the resolved minimum height, used by heightIn below; it is zero when unset.
    val availableWidth1 = styleModel.minHeight ?: 0
    // Holds the resolved minimum width, used by widthIn below; it is zero when unset.
    val availableHeight = styleModel.minWidth ?: 0

    // The background is applied before padding, so the padding sits inside that background.
    val containerModifier = modifier.fillMaxWidth().applyBackgroundColor(availableWidth).applyPadding(padding)
    Box(modifier = containerModifier, contentAlignment = Alignment.Center) {
        // The clip comes after the border and before the fill, so the togglesOn colour and
        // everything chained after it stay inside the rounded shape.
        val mod1 = Modifier
            .heightIn(min = availableWidth1.dp)
            .widthIn(min = availableHeight.dp)
            .applyBorder(styleModel.border, shape)
            .clip(shape)
            .applyBackgroundColor(togglesOn)

        // A click on a model with no action does nothing.
        val m2 = mod1.clickableWithRipple {
            defaultButtonModuleModel.action?.let { onAction(it, defaultButtonModuleModel) }
        }
        Box(modifier = m2, contentAlignment = Alignment.Center) {
            val text = defaultButtonModuleModel.text
            // Only the colour comes from the theme-resolved text model; the other text attributes
            // come from the unresolved one.
            val textStyle = text.textStyleModel.toTextStyle(textModel.color)
            // When resolveDarkAccent returns null, the model's plain text is shown.
            val content = text.resolveDarkAccent(darkThemeActive) ?: text.text
            // Padding and opacity come from the theme-resolved text model.
            StyledText(
                Modifier.applyPadding(textModel.padding).alpha(textModel.opacity),
                content,
                textStyle,
                null,
                1,
                false,
            )
        }
    }
}

/**
 * A border is drawn only when the stroke widths differ from Padding.empty(), and only the top
 * value sets its width. A stroke of 2 on top and 4 elsewhere draws a 2 dp border.
 */
private fun Modifier.applyBorder(borderData: BorderData, shape: Shape) =
    when {
        borderData.strokeWidth != Padding.empty() -> border(borderData.strokeWidth.top.dp, Color(borderData.color), shape)
        else -> this
    }
