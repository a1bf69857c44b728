package ui.systembars

/**
 * The window's system bar settings and the container's insets padding, captured before going
 * edge to edge so they can be put back.
 */
data class SystemBarsState(
    val statusBarColor: Int,
    val navigationBarColor: Int,
    val systemUiVisibility: Int,
    val decorFitsSystemWindows: Boolean,
    val paddingTop: Int,
    val paddingBottom: Int,
)
