/*
 * Turns a StyleDO into values a renderer uses: colours chosen for dark or light mode, an optional
 * background image model, and the merge of two styles. Each colour getter falls back to the light
 * colour when the dark one is null. toBackgroundStyle yields null when there is no background URL.
 * mergeStyles lets each non-null field of other override the receiver's field.
 */
package app.style2

import app.textobject.TextObjectModel
import jalvero.starship.core.network.dataobject.BackgroundPosition
import jalvero.starship.core.network.dataobject.BackgroundSize
import jalvero.starship.core.network.dataobject.StyleDO
import jalvero.starship.core.ui.widget.BorderData

/**
 * For example, in dark mode with darkColor null and color "#000", the result is "#000". In light
 * mode the result is color even when darkColor is set.
 */
fun StyleDO.resolveColor(isDarkMode: Boolean): String? {
    return if (isDarkMode && darkColor != null) darkColor else color
}

fun StyleDO.resolveBackgroundColor(isDarkMode: Boolean): String? {
    return if (isDarkMode && darkBackgroundColor != null) darkBackgroundColor else backgroundColor
}

fun StyleDO.resolveBorderColor(isDarkMode: Boolean): String? {
    return if (isDarkMode && darkBorderColor != null) darkBorderColor else borderColor
}

fun StyleDO.toBackgroundStyle(borderData: BorderData): TextObjectModel.BackgroundModel? {
    val backgroundUrl = backgroundUrl ?: return null

    // A missing position becomes CENTER_RIGHT and a missing size becomes CONTAIN, and the margins
    // combine the border's margin with its stroke width.
    return TextObjectModel.BackgroundModel(
        imageSource = backgroundUrl,
        alignment = backgroundPosition ?: BackgroundPosition.CENTER_RIGHT,
        scaleType = backgroundSize ?: BackgroundSize.CONTAIN,
        margins = borderData.margin.merge(borderData.strokeWidth)
    )
}

/**
 * A null receiver returns other itself, not a copy.
 */
internal fun StyleDO?.mergeStyles(other: StyleDO): StyleDO {
    if (this == null) {
        return other
    }
    // For each field listed, other wins when it is non-null. For example, receiver color "#000"
    // with other color null gives "#000", and other color "#fff" gives "#fff". A null in other can
    // never clear a value that is set on the receiver.
    return StyleDO(
        animationName = other.animationName ?: animationName,
        backgroundColor = other.backgroundColor ?: backgroundColor,
        darkBackgroundColor = other.darkBackgroundColor ?: darkBackgroundColor,
        backgroundPosition = other.backgroundPosition ?: backgroundPosition,
        backgroundSize = other.backgroundSize ?: backgroundSize,
        backgroundUrl = other.backgroundUrl ?: backgroundUrl,
        borderColor = other.borderColor ?: borderColor,
        darkBorderColor = other.darkBorderColor ?: darkBorderColor,
        borderWidth = other.borderWidth ?: borderWidth,
        color = other.color ?: color,
        darkColor = other.darkColor ?: darkColor,
        fontFamily = other.fontFamily ?: fontFamily,
        fontSize = other.fontSize ?: fontSize,
        fontStyle = other.fontStyle ?: fontStyle,
        fontWeight = other.fontWeight ?: fontWeight,
        gradient = other.gradient ?: gradient,
        hyphens = other.hyphens ?: hyphens,
        lineHeight = other.lineHeight ?: lineHeight,
        listStyleType = other.listStyleType ?: listStyleType,
        margin = other.margin ?: margin,
        opacity = other.opacity ?: opacity,
        padding = other.padding ?: padding,
        textAlign = other.textAlign ?: textAlign,
        textDecoration = other.textDecoration ?: textDecoration,
        textIndent = other.textIndent ?: textIndent,
        textTransform = other.textTransform ?: textTransform,
        verticalAlign = other.verticalAlign ?: verticalAlign,
        visibility = other.visibility ?: visibility
    )
}
