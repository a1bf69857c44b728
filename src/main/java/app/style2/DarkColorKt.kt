/*
 * Picks, for each model type, the style, text, background or gradient colour list to draw under a
 * dark or light theme. Each function keeps one rule: in dark mode it returns the dark field when
 * that is non-null and otherwise the light field, while in light mode it returns the light field
 * and never reads the dark one. The functions share no state and need no call order.
 */
package app.style2

import app.photo.PhotoModel
import app.audio.model.AudioObjectModel
import adholder.AdObjectModel
import app.style.StyleModel
import app.textobject.ActionText
import app.textobject.TextObjectModel
import app.module.BaseModuleModel
import jalvero.starship.core.network.dataobject.GradientDO
import jalvero.starship.core.ui.module.web.WebObjectModel
import jalvero.starship.core.ui.widget.BorderData
import app.video.module.VideoObjectModel
import app.dynamicbutton.DynamicButtonModel

/**
 * Returns null only when the chosen field is null, for example in dark mode when both darkText and
 * text are null.
 */
internal fun TextObjectModel.resolveDarkAccent(isDarkMode: Boolean): ActionText? {
    return if (isDarkMode) darkText ?: text else text
}

internal fun WebObjectModel.resolveDarkWebColor(isDarkMode: Boolean): StyleModel {
    return if (isDarkMode) darkStyle ?: style else style
}

internal fun TextObjectModel.resolveDarkCaption(isDarkMode: Boolean): StyleModel {
    return if (isDarkMode) darkStyle ?: style else style
}

/**
 * Reads the container pair, while resolveDarkOutline and resolveDarkShadow read the background
 * pair and resolveDarkSeparator reads the plain style pair of the same model.
 */
fun BaseModuleModel.resolveDarkBorder(isDarkMode: Boolean): StyleModel {
    return if (isDarkMode) darkContainerStyle ?: containerStyle else containerStyle
}

fun BaseModuleModel.resolveDarkSeparator(isDarkMode: Boolean): StyleModel {
    return if (isDarkMode) darkStyle ?: style else style
}

internal fun AudioObjectModel.resolveDarkLabel(isDarkMode: Boolean): StyleModel {
    return if (isDarkMode) darkStyle ?: style else style
}

internal fun PhotoModel.resolveDarkPlaceholder(isDarkMode: Boolean): StyleModel {
    return if (isDarkMode) darkStyle ?: style else style
}

internal fun AdObjectModel.resolveDarkHighlight(isDarkMode: Boolean): StyleModel {
    return if (isDarkMode) darkStyle ?: style else style
}

/**
 * Gives the same result as resolveDarkShadow for the same model and mode.
 */
internal fun BaseModuleModel.resolveDarkOutline(isDarkMode: Boolean): StyleModel {
    return if (isDarkMode) darkBackgroundStyle ?: backgroundStyle else backgroundStyle
}

internal fun VideoObjectModel.resolveDarkIcon(isDarkMode: Boolean): StyleModel {
    return if (isDarkMode) darkStyle ?: style else style
}

fun BaseModuleModel.resolveDarkShadow(isDarkMode: Boolean): StyleModel {
    return if (isDarkMode) darkBackgroundStyle ?: backgroundStyle else backgroundStyle
}

/**
 * May return null, for example in light mode when background is null, even if darkBackground is
 * set.
 */
internal fun TextObjectModel.resolveDarkFill(isDarkMode: Boolean): TextObjectModel.BackgroundModel? {
    return if (isDarkMode) darkBackground ?: background else background
}

/**
 * Resolves the background pair in the same way as resolveDarkOutline, then copies the result with
 * BorderData.default() as its border, so whatever border the chosen style carried is dropped.
 */
internal fun BaseModuleModel.resolveDarkFallback(isDarkMode: Boolean): StyleModel {
    return (if (isDarkMode) darkBackgroundStyle ?: backgroundStyle else backgroundStyle)
        .copy(border = BorderData.default())
}

/**
 * The light list is never null, so neither is the result.
 */
internal fun GradientDO.resolveDarkGradientColors(isDarkMode: Boolean): List<String?> {
    // An empty dark list is not null, so it is returned as is rather than falling back to colors.
    return if (isDarkMode) darkColors ?: colors else colors
}

/**
 * A button without styles has none in either mode.
 */
fun DynamicButtonModel.resolveDarkStyle(isDarkMode: Boolean): StyleModel? {
    return if (isDarkMode) darkStyle ?: style else style
}
