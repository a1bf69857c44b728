package app.analytics

/**
 * Navigation context for tracking navigation-specific attributes.
 */
data class NavigationContext(
    val itemCount: Int?,
    val name: String?,
    val position: Int?,
    val id: String?,
)
