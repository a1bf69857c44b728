/*
 * Holds a background color and a badge color for error, warn, info and debug.
 */
package app.admin.log

import androidx.compose.ui.graphics.Color

data class LogColors(
	val errorBackground: Color,
	val errorBadge: Color,
	val warnBackground: Color,
	val warnBadge: Color,
	val infoBackground: Color,
	val infoBadge: Color,
	val debugBackground: Color,
	val debugBadge: Color,
)
