/*
 * Converts the app's text style model into a Compose TextStyle and sets platform styles so that
 * font padding is not included. toTextStyle maps decoration, vertical alignment and gravity to
 * their Compose counterparts and shrinks subscript and superscript text. It takes its colour only
 * from the caller's argument, never from the model.
 */
package app.textobject

import android.view.Gravity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import jalvero.starship.core.network.dataobject.TextDecoration
import jalvero.starship.core.network.dataobject.VerticalAlignment
import fonts.toFontFamily
import androidx.compose.ui.text.style.TextDecoration as ComposeTextDecoration

fun TextStyleModel.toTextStyle(defaultColor: Int): TextStyle {

    val decoration = when(textDecoration) {
        TextDecoration.UNDERLINE -> ComposeTextDecoration.Underline
        TextDecoration.NONE -> ComposeTextDecoration.None
        TextDecoration.LINE_THROUGH -> ComposeTextDecoration.LineThrough
    }

    val baselineShift = when(verticalAlign) {
        VerticalAlignment.BASELINE -> BaselineShift.None
        VerticalAlignment.SUB -> BaselineShift.Subscript
        VerticalAlignment.SUPER -> BaselineShift.Superscript
        null -> null
    }
    // Text shifted to the standard subscript or superscript position is drawn at 70% of the font size
    val scaledBottomBarDescriptionFontSize = (fontSize * 0.7).sp
    // True only for SUB and SUPER. BASELINE maps to BaselineShift.None and keeps the full size, as
    // does a null verticalAlign. Example: fontSize 14 with SUB gives 9.8 sp.
    val isUpOrDownscaled = baselineShift != null
            && ( baselineShift == BaselineShift.Subscript || baselineShift == BaselineShift.Superscript )

    val textUnitSize: TextUnit? = if(isUpOrDownscaled) scaledBottomBarDescriptionFontSize else null

    val pointTextColor = Color(defaultColor)
    return TextStyle(
        color = pointTextColor,
        fontSize = (textUnitSize ?: fontSize.sp),
        fontWeight = FontWeight(fontDescription.weight.value),
        fontStyle = if (fontDescription.isInItalic) FontStyle.Italic else FontStyle.Normal,
        fontFamily = fontDescription.family?.toFontFamily(),
        baselineShift = baselineShift,
        textDecoration = decoration,
        textAlign = horizontalTextAlign.toTextAlign(),
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )
}

/**
 * Keeps any span-level platform style and replaces the paragraph part with one that disables font
 * padding; when there is no platform style, the span part is null.
 */
fun TextStyle.stripPlatformStyle(): TextStyle {
    return copy(
        platformStyle = PlatformTextStyle(
            platformStyle?.spanStyle,
            PlatformParagraphStyle(includeFontPadding = false)
        )
    )
}

// Maps a horizontal Gravity value to a text alignment
private fun Int.toTextAlign(): TextAlign {
    // Any value other than the three listed gravities, including combined flags, falls back to
    // Start.
    return when(this) {
        Gravity.START -> TextAlign.Start
        Gravity.END -> TextAlign.End
        Gravity.CENTER -> TextAlign.Center
        else -> TextAlign.Start
    }
}
