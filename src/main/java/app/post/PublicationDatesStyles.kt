/*
 * Uses the dark style in dark theme when one is present, and the light style otherwise.
 */
package app.post

fun PublicationDatesModel.getStyleOrFallback(isDarkTheme: Boolean) =
    darkStyle.takeIf { isDarkTheme } ?: style
