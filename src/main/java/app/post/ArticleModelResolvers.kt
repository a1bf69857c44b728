/*
 * In dark theme, prefer the dark override when one is set; otherwise use the default value.
 */
package app.post

internal fun PostHeaderModel.resolveReadTime(isDarkTheme: Boolean) =
    readTimeOverride?.takeIf { isDarkTheme } ?: readTime

internal fun PostHeaderModel.resolveStyle(isDarkTheme: Boolean) =
    darkStyle?.takeIf { isDarkTheme } ?: style
