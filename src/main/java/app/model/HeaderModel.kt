package app.model

import app.style.StyleModel
import app.textobject.TextObjectModel

/**
 * Both style sets are always non-null. Type, subtitle and count are optional.
 */
data class HeaderModel(
    val title: TextObjectModel,
    val type: TextObjectModel?,
    val subtitle: TextObjectModel?,
    val count: TextObjectModel?,
    val styles: StyleModel,
    val darkStyles: StyleModel
)

/** The style a header's container is drawn with: its dark set in dark mode, its light set otherwise. */
fun headerContainerStyle(header: HeaderModel, isDarkMode: Boolean): StyleModel =
    if (isDarkMode) header.darkStyles else header.styles
