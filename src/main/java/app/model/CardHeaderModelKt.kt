/*
 * Picks the dark style only when it is requested and present, otherwise the light style.
 */
package app.model

import app.style.StyleModel

fun CardHeaderModel.selectStyle(useDark: Boolean): StyleModel? = darkStyle?.takeIf { useDark } ?: style
