package app.feed.smallpost

import androidx.compose.runtime.staticCompositionLocalOf
import feed.smallpost.defaultSmallPostDimensions

/**
 * The small posts' sizes, which a carousel provides from its own set; the defaults without a
 * provider.
 */
val LocalSmallPostDimensions = staticCompositionLocalOf(::defaultSmallPostDimensions)
