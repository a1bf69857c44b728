/*
 * Pairs an optional layout with an optional colour scheme; either may be null.
 */
package app.analytics

data class ThematicContext(
    val layout: String?,
    val colorScheme: String?
)
